/*
 * Hands the choice to the system's image picker and returns copies of the chosen images in the
 * app's cache. The library's own screen instead shows a grid of the device's photos and returns
 * the paths of the files themselves.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the photo picker library's screen: hands the choice to the system's image picker,
 * copies each chosen image into the app's cache and returns the copies' paths in
 * KEY_SELECTED_PHOTOS. Backing out returns the paths chosen before, if any.
 */
public class FilePickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_THEME = "theme";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && paths.size() < maxCount; i++) {
                    addCopy(clipData.getItemAt(i).getUri(), paths);
                }
            } else if (data.getData() != null) {
                addCopy(data.getData(), paths);
            }
        }
        if (paths.isEmpty()) {
            ArrayList<String> selected = getIntent().getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS);
            if (selected != null) {
                paths.addAll(selected);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    private void addCopy(Uri uri, ArrayList<String> paths) {
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            paths.add(copy.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
