package com.veltatec.jxfuser.myEnum;

/**
 * Payment methods with the server's pay_type codes: 0 Alipay, 1 WeChat.
 */
public enum EnumPay {
    ALIPAY(0,"支付宝"),
    WECHAT(1,"微信支付");

    private final int value;
    private final String name;

    private EnumPay(int value,String name){
        this.value=value;
        this.name=name;
    }

    public String getName(){
        return name;
    }

    public int getValue() {
        return value;
    }
}
