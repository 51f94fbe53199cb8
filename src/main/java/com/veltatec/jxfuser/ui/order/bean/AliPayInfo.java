/*
 * Carries public String fields, an int flag and a DrawGoodsBean as a Serializable value object,
 * and toString renders each of them.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.veltatec.jxfuser.ui.main.blind_box.bean.DrawGoodsBean;

import java.io.Serializable;

public class AliPayInfo implements Serializable {
    public String orderInfo;
    public String orderid;
    public String ordersn;
    public String tn;
    public String pay_type;
    public String total_pay;

    public String tips;
    public String result;


    public String sellerName; // 商家名称
    public String sellerID; // 商家id

    public String QrCode;

    /**
     * Starts at 0 and stays so unless a caller or a deserializer assigns it.
     */
    public int box_flag = 0;


    public DrawGoodsBean drawGoodsBean;


    public String gorderid;


    @Override
    public String toString() {
        // String concatenation prints unset fields as "null" and formats drawGoodsBean with its
        // own toString, so a partly filled object still prints without error.
        return "AliPayInfo{" +
                "orderInfo='" + orderInfo + '\'' +
                ", orderid='" + orderid + '\'' +
                ", ordersn='" + ordersn + '\'' +
                ", tn='" + tn + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", total_pay='" + total_pay + '\'' +
                ", tips='" + tips + '\'' +
                ", result='" + result + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", sellerID='" + sellerID + '\'' +
                ", QrCode='" + QrCode + '\'' +
                ", box_flag=" + box_flag +
                ", drawGoodsBean=" + drawGoodsBean +
                ", gorderid='" + gorderid + '\'' +
                '}';
    }
}
