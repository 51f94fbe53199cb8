package com.brilerio.myutils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for permissions from an Activity or a Fragment under a request code. The host passes its
 * onRequestPermissionsResult on to the static onRequestPermissionsResult here, which answers the
 * request made from that host with that code.
 */
public class PermissionHelper2 {
    private static final List<PermissionHelper2> pending = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;
    private String[] permissions = new String[0];
    private int requestCode;
    private PermissionCallback callback;

    private PermissionHelper2(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PermissionHelper2 with(Activity activity) {
        return new PermissionHelper2(activity, null);
    }

    public static PermissionHelper2 with(Fragment fragment) {
        return new PermissionHelper2(null, fragment);
    }

    public void permissions(String... permissions) {
        this.permissions = permissions;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Answers at once when everything is granted already; otherwise asks for the missing ones.
     */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        Context context = activity != null ? activity : fragment.requireContext();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(requestCode);
            return;
        }
        pending.add(this);
        if (fragment != null) {
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * A cancelled request comes back with empty arrays and counts as denied. Requests whose host
     * is gone (destroyed, e.g. recreated on rotation) are dropped, as no answer reaches them.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2 helper = null;
        for (Iterator<PermissionHelper2> it = pending.iterator(); it.hasNext(); ) {
            PermissionHelper2 candidate = it.next();
            Object candidateHost = candidate.fragment != null ? candidate.fragment : candidate.activity;
            Activity candidateActivity = candidate.fragment != null ? candidate.fragment.getActivity() : candidate.activity;
            if (candidateActivity == null || candidateActivity.isDestroyed()) {
                it.remove();
                continue;
            }
            if (candidateHost == host && candidate.requestCode == requestCode) {
                it.remove();
                helper = candidate;
                break;
            }
        }
        if (helper == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            helper.callback.onGranted(requestCode);
        } else {
            helper.callback.onDenied(requestCode);
        }
    }

    public interface PermissionCallback {

        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }
}
