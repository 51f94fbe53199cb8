package com.brilerio.myutils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One request at a time. The host Activity passes its onRequestPermissionsResult on to
 * onRequestPermissionsResult here.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1;
    private static PermissionHelper instance;

    private String[] requested;
    private PermissionCallback callback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Answers at once when everything is granted already; otherwise asks for the missing ones.
     */
    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        this.requested = missing.toArray(new String[0]);
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, requested, REQUEST_CODE);
    }

    /**
     * A cancelled request comes back with empty arrays and counts as denied.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        this.callback = null;
        for (int i = 0; i < requested.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(requested[i]);
                return;
            }
        }
        callback.onGranted();
    }
}
