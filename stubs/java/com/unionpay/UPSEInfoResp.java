// Stand-in for the UnionPay plugin class com.unionpay.UPSEInfoResp: only the timeout error text.
package com.unionpay;

public final class UPSEInfoResp {
    public static final String ERROR_TIMEOUT = "timeout";

    private UPSEInfoResp() {
    }
}
