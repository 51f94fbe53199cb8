package com.brilerio.myutils.permission;

/**
 * Answer to PermissionHelper.request: onGranted when every permission is granted, otherwise
 * onDenied with the first permission that was not.
 */
public interface PermissionCallback {

    void onGranted();

    void onDenied(String permission);
}
