package com.kcode.permissionslib.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permissions library's runtime permission request. request() calls onGrant at
 * once when every permission is granted; otherwise a headless fragment asks for the missing ones
 * and hands the answer to the callback, so the activity needs no result handler of its own.
 */
public class PermissionCompat {

    private static final String FRAGMENT_TAG = "permission_compat";

    private final Builder builder;

    private PermissionCompat(Builder builder) {
        this.builder = builder;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : builder.permissions) {
            if (ContextCompat.checkSelfPermission(builder.context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            builder.callBack.onGrant();
            return;
        }
        FragmentActivity activity = (FragmentActivity) builder.context;
        for (String permission : missing) {
            // Asked before and refused: say why the screen needs them.
            if (builder.rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, builder.rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callBack = builder.callBack;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private String rationale;
        private OnRequestPermissionsCallBack callBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder addPermissionRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }

    /**
     * Asks for the permissions once, reports the answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;

        String[] permissions;
        OnRequestPermissionsCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length == 0) {
                // The request was interrupted: nothing was granted.
                callBack.onDenied(this.permissions[0]);
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callBack.onDenied(permissions[i]);
                    return;
                }
            }
            callBack.onGrant();
        }
    }
}
