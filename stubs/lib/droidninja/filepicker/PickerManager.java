package droidninja.filepicker;

/**
 * Stand-in for the photo picker library's shared state: the FileProvider authority under which
 * its camera helpers share the files they create, "<app package>.droidninja.filepicker.provider".
 * It is known once the app has opened the picker.
 */
public class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    private String providerAuthorities;

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public String getProviderAuthorities() {
        return providerAuthorities;
    }

    void setProviderAuthorities(String providerAuthorities) {
        this.providerAuthorities = providerAuthorities;
    }
}
