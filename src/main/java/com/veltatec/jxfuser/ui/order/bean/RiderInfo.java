/*
 * Plain serializable holder of one order's rider profile and stats, every value kept as the string
 * it arrives as.
 */
package com.veltatec.jxfuser.ui.order.bean;

import java.io.Serializable;

public class RiderInfo implements Serializable {
    public String orderid;
    public String riderid;
    public String ridername;
    public String ridermobile;
    public String riderimage;
    public String total_orders;
    public String on_time;
    public String delivery_time;
    public String total_mileage;
    public String average_score;
}
