// Stand-in for the UnionPay plugin's obfuscated log helper com.unionpay.utils.j (b = debug log).
package com.unionpay.utils;

import android.util.Log;

public final class j {
    private j() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
