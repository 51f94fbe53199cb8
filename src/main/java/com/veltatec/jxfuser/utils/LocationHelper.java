/*
 * Registration happens in the constructor and lasts until release, so each helper needs exactly
 * one release call. Every provider change broadcast calls the listener with the current switch
 * state, even when that state has not changed.
 */
package com.veltatec.jxfuser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.brilerio.myutils.AppUtils;

/**
 * Watches the system location switch and tells the listener when it changes.
 */
public class LocationHelper {

    public interface Listener {
        void setLocationEnabled(boolean enabled);
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The state is read from AppUtils rather than from the broadcast intent.
            listener.setLocationEnabled(AppUtils.isLocationEnabled(context));
        }
    };

    public LocationHelper(Context context, Listener listener) {
        // Registering and unregistering both use the application context, so the two calls match
        // and the helper holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void release() {
        context.unregisterReceiver(receiver);
    }
}
