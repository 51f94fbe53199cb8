/*
 * Routes handler messages to the e_2 instance in a. What 1 and what 4000 remove a pending what 4
 * message from a.i before forwarding: the first as arg1 plus the obj error string, the second as
 * the obj Bundle. What 4 forwards arg1 with ERROR_TIMEOUT, then calls a further e_2 step.
 * Returning false lets the Handler's own handleMessage run too.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class f_2 implements Handler.Callback {
    f_2(e_2 processor) {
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
                e_2.access$2100(a, report, error);
                break;
            case 4000:
                a.i.removeMessages(4);
                Bundle bundle = (Bundle) msg.obj;
                e_2.access$2300(a, bundle);
                break;
            case 4:
                j.b("uppay", "timeout");
                int report1 = msg.arg1;
                e_2.access$2100(a, report1, UPSEInfoResp.ERROR_TIMEOUT);
                e_2.access$2500(a);
                break;
        }
        return false;
    }

    final e_2 a;
}
