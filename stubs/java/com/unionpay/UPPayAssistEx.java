// Stand-in for the UnionPay payment plugin com.unionpay.UPPayAssistEx: billing that answers unpaid — startPay
// starts nothing and returns at once, so no payment is made and no pay_result comes back.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public final class UPPayAssistEx {
    /** startPay's answer: no payment plugin on this device. */
    static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.i("UPPayStandIn", "startPay(tn=" + orderInfo + ", mode=" + mode + "): unpaid, no payment plugin");
        return PLUGIN_NOT_FOUND;
    }
}
