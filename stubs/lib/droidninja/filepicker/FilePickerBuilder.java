package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the photo picker library's builder: opens FilePickerActivity for a result with
 * REQUEST_CODE_PHOTO. The result carries the chosen images' paths in KEY_SELECTED_PHOTOS.
 */
public class FilePickerBuilder {

    private int maxCount = 1;
    private int theme;
    private ArrayList<String> selectedFiles = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The paths chosen last time; the result keeps them when the user picks nothing new.
     */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickPhoto(Activity activity) {
        activity.startActivityForResult(intent(activity), FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getActivity()), FilePickerConst.REQUEST_CODE_PHOTO);
    }

    private Intent intent(Context context) {
        PickerManager.getInstance().setProviderAuthorities(context.getPackageName() + ".droidninja.filepicker.provider");
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme)
                .putStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS, selectedFiles);
    }
}
