// Stand-in for Baidu Map SDK com.baidu.mapapi.SDKInitializer: records the context and settings; no native engine.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;
    private static boolean httpsEnable = true;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType type) {
        if (type != null) coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setHttpsEnable(boolean enable) {
        httpsEnable = enable;
    }

    /** The context given to initialize, or null; used to decode marker resources. */
    public static Context getContext() {
        return appContext;
    }
}
