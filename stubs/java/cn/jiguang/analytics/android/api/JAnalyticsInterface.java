// Stand-in for JAnalytics SDK cn.jiguang.analytics.android.api.JAnalyticsInterface: accepts events (logged in debug mode only).
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public final class JAnalyticsInterface {
    private static volatile boolean debug;

    private JAnalyticsInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    /**
     * In this stub the event is only logged, and only after setDebugMode(true). The JAnalytics SDK
     * reports events to its statistics service.
     */
    public static void onEvent(Context context, Event event) {
        if (debug) Log.d("JAnalyticsStandIn", "event " + event);
    }
}
