package com.kcode.permissionslib.main;

/**
 * Stand-in for the permissions library's callback: onGrant when every permission asked for is
 * granted, otherwise onDenied with the first one refused.
 */
public interface OnRequestPermissionsCallBack {

    void onGrant();

    void onDenied(String permission);
}
