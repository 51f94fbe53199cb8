// Stand-in for the UnionPay plugin's obfuscated processor com.unionpay.b.b: just enough for its
// Handler.Callback c_2 (in src/main/java) — the Handler i and the access$ hooks it calls; nothing is paid.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.utils.j;

public final class b {
    final Handler i;

    public b() {
        i = new Handler(Looper.getMainLooper(), new c_2(this));
    }

    /** Error report: code and text. */
    static void access$2100(b processor, int report, String error) {
        j.b("uppay", "error " + report + ": " + error);
    }

    /** Result bundle. */
    static void access$2300(b processor, Bundle result) {
        j.b("uppay", "result " + result);
    }

    /** Timeout: nothing pending to cancel. */
    static void access$2500(b processor) {
        processor.i.removeCallbacksAndMessages(null);
    }
}
