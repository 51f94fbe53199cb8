/*
 * Opens the system location settings from any context it is given.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsHelper {

    private final Context context;

    public LocationSettingsHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the system location settings.
     */
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets startActivity work when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
