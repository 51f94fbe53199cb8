// Stand-in for Umeng's UMConfigure (analytics set-up): the served SDK's classes don't pass the JVM's verifier; calls are accepted.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
