/*
 * Response wrapper whose rider object Gson reads from the user2_order_rider_info key.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiderInfoBean implements Serializable {
    public String result;
    public String tips;
    
    @SerializedName("user2_order_rider_info")
    public RiderInfo riderInfo;
}
