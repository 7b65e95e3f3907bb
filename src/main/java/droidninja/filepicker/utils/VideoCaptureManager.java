/*
 * Builds a camera intent that records a video into a new timestamped file in the public Movies
 * folder, and remembers that file's path. dispatchTakeVideoIntent must run first so that
 * mCurrentVideoPath is set. After recording, galleryAddVideo asks the media scanner to index the
 * file and returns its path. onSaveInstanceState and onRestoreInstanceState carry the path through
 * a Bundle so it survives the host being recreated.
 */
package droidninja.filepicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import droidninja.filepicker.PickerManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoCaptureManager {

  public static final int REQUEST_TAKE_VIDEO = 258;
  private String mCurrentVideoPath;
  private final static String CAPTURED_VIDEO_PATH_KEY = "mCurrentVideoPath";

  private Context mContext;

  public VideoCaptureManager(Context context) {
    mContext = context;
  }

  /**
   * Create a file for saving a video
   */
  private File createVideoFile() throws IOException {
    // Create a video file name
    String videoFileName = "MP4_" + System.currentTimeMillis() + ".mp4";

    File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

    // mkdir creates only the last folder level; if that fails, the IOException stops the intent
    // from being built.
    if (!storageDir.exists()) {
      if (!storageDir.mkdir()) {
        Log.e("TAG", "Throwing Errors....");
        throw new IOException();
      }
    }

    File video = new File(storageDir, videoFileName);

    // Set before anything is written, and nothing here clears it, so the path stays set even if
    // capture is cancelled.
    mCurrentVideoPath = video.getAbsolutePath();
    return video;
  }

  public Intent dispatchTakeVideoIntent(Context context) throws IOException {

    Intent takevideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

    if (takevideoIntent.resolveActivity(mContext.getPackageManager()) != null) { // Create the File where the video should go

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        File newFile = createVideoFile();

        takevideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takevideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The authority comes from PickerManager and must match a FileProvider declared in the
        // manifest.
        Uri videoURI =
            FileProvider.getUriForFile(context, PickerManager.getInstance().getProviderAuthorities(), newFile);
        takevideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
      } else {
        takevideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createVideoFile()));
      }

    } else {
      // When no installed app can handle video capture, the caller gets null instead of an intent.
      takevideoIntent = null;
    }
    return takevideoIntent;
  }

  public String galleryAddVideo() {
    String s;
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    // An empty or null path means nothing was dispatched or restored, so nothing is scanned and
    // null is returned.
    if (TextUtils.isEmpty(mCurrentVideoPath)) {
      s = null;
    } else {
      File f = new File(mCurrentVideoPath);
      Uri contentUri = Uri.fromFile(f);
      mediaScanIntent.setData(contentUri);
      mContext.sendBroadcast(mediaScanIntent);
      s = mCurrentVideoPath;
    }
    return s;
  }

  /**
   * Inserts the file into the media store and broadcasts a media scan for it
   */
  public final void notifyMediaStoreScanner(Context mContext, File file) {

    try {
      // Adds the file to the images collection and then broadcasts a scan; a missing file is only
      // logged.
      MediaStore.Images.Media.insertImage(
          mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
      mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  public String getCurrentVideoPath() {
    return mCurrentVideoPath;
  }

  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Null bundles and unset paths are skipped, so restoring leaves the field unchanged when
    // nothing was saved.
    if (savedInstanceState != null) {
      if (mCurrentVideoPath != null) {
        savedInstanceState.putString(CAPTURED_VIDEO_PATH_KEY, mCurrentVideoPath);
      }
    }
  }

  public void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Restore state members from saved instance
      if (savedInstanceState.containsKey(CAPTURED_VIDEO_PATH_KEY)) {
        mCurrentVideoPath = savedInstanceState.getString(CAPTURED_VIDEO_PATH_KEY);
      }
    }
  }
}
