package droidninja.filepicker;

/**
 * Stand-in for the photo picker library's constants.
 */
public class FilePickerConst {

    public static final int REQUEST_CODE_PHOTO = 233;

    /**
     * Result extra: the chosen images' file paths, as a string list.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
}
