/*
 * Dispatches handler messages to the b instance held in a. Messages 1 and 4000 first cancel any
 * pending message 4 on a.i. They then hand b either arg1 with the obj string or the obj Bundle.
 * Message 4 passes arg1 with ERROR_TIMEOUT and runs one more b step.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class c_2 implements Handler.Callback {
    c_2(b processor) {
        a = processor;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                a.i.removeMessages(4);
                j.b("uppay", "msg error");
                int report = msg.arg1;
                String error = (String) msg.obj;
                b.access$2100(a, report, error);
                break;
            case 4000:
                a.i.removeMessages(4);
                Bundle bundle = (Bundle) msg.obj;
                b.access$2300(a, bundle);
                break;
            case 4:
                j.b("uppay", "timeout");
                int report1 = msg.arg1;
                b.access$2100(a, report1, UPSEInfoResp.ERROR_TIMEOUT);
                b.access$2500(a);
                break;
        }
        return false;
    }

    final b a;
}
