/*
 * Logs the connection state on every broadcast and shows a toast only when there is no connection.
 */
package com.veltatec.jxfuser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;

/**
 * Registered by MainActivity for android.net.conn.CONNECTIVITY_CHANGE; tells the user when the
 * network is gone.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Connectivity is queried fresh from AppUtils, not read from the intent's extras.
        boolean connected = AppUtils.isNetworkConnected(context);
        Logger.d("network connected: " + connected);
        if (!connected) {
            ToastUtils.showShortToast(context.getString(R.string.the_current_network_is_not_available));
        }
    }
}
