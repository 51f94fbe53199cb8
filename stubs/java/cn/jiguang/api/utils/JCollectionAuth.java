// Stand-in for JCore SDK cn.jiguang.api.utils.JCollectionAuth: records whether data collection is allowed.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static volatile boolean auth = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
