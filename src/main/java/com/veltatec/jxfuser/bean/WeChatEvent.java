/*
 * Plain public string fields for an order result plus the signed parameters used to start a
 * payment request.
 */
package com.veltatec.jxfuser.bean;

public class WeChatEvent {



    public String result;
    public String orderid;
    public String total_pay;
    public String pay_type;
    public String appId;
    public String timeStamp;
    public String nonceStr;
    public String prepayId;
    public String packageValue;
    public String partnerId;
    public String sign;

}
