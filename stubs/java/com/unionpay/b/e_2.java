// Stand-in for the UnionPay plugin's obfuscated processor com.unionpay.b.e_2: just enough for its
// Handler.Callback f_2 (in src/main/java) — the Handler i and the access$ hooks it calls; nothing is paid.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.utils.j;

public final class e_2 {
    final Handler i;

    public e_2() {
        i = new Handler(Looper.getMainLooper(), new f_2(this));
    }

    /** Error report: code and text. */
    static void access$2100(e_2 processor, int report, String error) {
        j.b("uppay", "error " + report + ": " + error);
    }

    /** Result bundle. */
    static void access$2300(e_2 processor, Bundle result) {
        j.b("uppay", "result " + result);
    }

    /** Timeout: nothing pending to cancel. */
    static void access$2500(e_2 processor) {
        processor.i.removeCallbacksAndMessages(null);
    }
}
