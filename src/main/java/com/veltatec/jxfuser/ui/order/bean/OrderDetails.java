/*
 * Holds one order's detail record, mostly as public string fields, and turns raw codes and amounts
 * into display values. orderstate1 drives the order and rider status methods and orderstate2 the
 * refund status. Each method parses these codes with NumberUtils.stringToInt on every call, so a
 * changed field shows on the next read. Money fields stay as text and are parsed only inside
 * getDeliverFeeCharText and getTotalPromotionPrice. Seller name and order state each pass a field
 * and its _v counterpart to StringTranslator.translateOrFallback.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable{
    public String result;
    public String tips;
    public String sellerphone;
    public String orderid;
    public String ordersn;
    public String buyername;
    public String buyeraddr1;
    public String buyeraddr2;
    public String buyeraddr3;
    public String buyermobile;
    public String buyer_longitude;
    public String buyer_latitude;
    /**
     * Raw code read only through getBuyersex, which maps "1" and "2" to strings and everything
     * else to an empty string.
     */
    private String buyersex;
    public String buyermemo;
    public String riderid;
    public String total_pay;
    public String total_package;
    public String total_deliver;
    public String deliver_fee;
    /**
     * Compared with total_deliver in getDeliverFeeCharText and added into the pre-discount sum in
     * getTotalPromotionPrice.
     */
    public String deliver_fee0;
    public String card_deliver_amt;
    public String card_deliver_id;
    /**
     * This field and the three promotion fields below are summed as the discount only when
     * item_list is null.
     */
    public String total_bonus_raw;
    public String total_promotion_seller;
    public String total_promotion_deliver;
    public String total_promotion_seller_newclient;
    public String pay_type;
    public String pay_info;
    public String dt0;
    public String dt0_s;
    public String dt0_u;
    public String dt10;
    public String dt10_s;
    public String dt10_u;
    public String dt20;
    public String dt20_s;
    public String dt20_u;
    public String dt21;
    public String dt21_s;
    public String dt21_u;
    public String dt31;
    public String dt31_s;
    public String dt31_u;
    public String dt40;
    public String dt40_s;
    public String dt40_u;
    public String dt50;
    public String dt50_s;
    public String dt50_u;
    public String dt60;
    public String dt60_s;
    public String dt60_u;
    public String dt70;
    public String dt70_s;
    public String dt70_u;
    public String dtb10;
    public String dtb10_s;
    public String dtb10_u;
    public String dtb20;
    public String dtb20_s;
    public String dtb20_u;
    public String dtb30;
    public String dtb30_s;
    public String dtb30_u;
    public String dtb40;
    public String dtb40_s;
    public String dtb40_u;
    public String dtb50;
    public String dtb50_s;
    public String dtb50_u;
    public String now_s;
    public String now_u;
    public String now;
    public String rider_evaluate_average_score;
    public String sellerid;
    private String sellername;
    private String sellername_v;
    private int hot_order_flag;
    private int hot_order_minute;
    public String sellerimage;
    public String riderimage;
    /**
     * Still read as the fallback in getOrderDescription whenever orderdescription0 is empty.
     */
    @Deprecated
    public String orderdescription;
    public String orderdescription_ok;
    private String orderdescription0;
    public String gift_product_description;
    /**
     * Main state code: isNormalOrder accepts 0 or 10 to 70, isRiderLocation accepts 0 or 10 to 59,
     * and getRiderStatus maps specific values up to 110.
     */
    public String orderstate1;
    /**
     * Refund state code: 0, 10, 30, 40 and 120 keep an order normal, while 20, 100 and 110 mark it
     * closed.
     */
    public String orderstate2;
    public String orderstate4;
    private String gift_name_1;
    private String gift_enable_1;
    public String gift_start_1;
    private String orderstate;
    private String orderstate_v;
    public String seller_longitude;
    public String seller_latitude;
    public String ridername;
    public String ridermobile;
    public List<BuyInfo> item_list;
    public int deliver_type;
    /**
     * Starts at -1 rather than 0, so an object that never gets a value can be told from an
     * explicit zero.
     */
    public int piece = -1;
    public int gift_product_count;
    public String refundreason;
    public String deliver_ctl;
    public int order_type;

    /**
     * Putting the literal on the left of equals makes a null code return the empty string instead
     * of throwing.
     */
    public String getBuyersex() {
        if ("1".equals(buyersex)) {
            return ResourceUtils.getString(R.string.woman);
        } else if ("2".equals(buyersex)){
            return ResourceUtils.getString(R.string.schedule_mail) ;
        }
        return "";
    }

    /**
     * 配送费
     */
    public CharSequence getDeliverFeeCharText() {
        // Both fees are parsed only for the comparison; the displayed text is built from the
        // trimmed strings themselves.
        double deliverFee1 = NumberUtils.stringToDouble(total_deliver);
        double deliverFee2 = NumberUtils.stringToDouble(deliver_fee0);

        CharSequence text = '¥' + NumberUtils.trimTrailingZeros(total_deliver);

        // Only a higher deliver_fee0 adds the struck price; e.g. deliver_fee0 5 and total_deliver
        // 3 show grey struck ¥5, a space, then ¥3, while 3 against 3 shows just ¥3.
        if (deliverFee2 > deliverFee1) {
            SpanText.SpanBuilder stringBuilder = SpanText.from("");
            // Grey colour and strikethrough are chained right after the deliver_fee0 segment, and
            // the space and total_deliver go in as separate text calls.
            stringBuilder.text('¥' + NumberUtils.trimTrailingZeros(deliver_fee0)).foregroundColor(0xff979797).strikethrough().text(" ");
            stringBuilder.text('¥' + NumberUtils.trimTrailingZeros(total_deliver));
            text = stringBuilder.build();
        }
        return text;
    }

    /**
     * 优惠价格
     */
    public double getTotalPromotionPrice() {
        try {
            // Without an item list the discount is the plain sum of the four promotion fields sent
            // with the order.
            if (item_list == null) {
                return NumberUtils.stringToDouble(total_bonus_raw)
                        + NumberUtils.stringToDouble(total_promotion_deliver)
                        + NumberUtils.stringToDouble(total_promotion_seller)
                        + NumberUtils.stringToDouble(total_promotion_seller_newclient);
            }

            // Otherwise the discount is derived as list price minus paid: deliver_fee0 plus
            // package plus each sellprice0 times sellcount, minus total_pay. E.g. deliver_fee0 4,
            // package 1, items 10 x 1 and 5 x 2 give ttfee = 5 + 10 + 10 = 25, and total_pay 18
            // gives 7.
            double tvfee = NumberUtils.stringToDouble(total_pay);
            double ttfee = NumberUtils.stringToDouble(deliver_fee0) + NumberUtils.stringToDouble(total_package);
            for (int i = 0; i < item_list.size(); i++) {
                double sellprice0 = NumberUtils.stringToDouble(item_list.get(i).sellprice0);
                int sellcount = NumberUtils.stringToInt(item_list.get(i).sellcount);
                ttfee += sellprice0 * sellcount;
            }
            double totalPromotion = ttfee - tvfee;
            Logger.d("xiaoming:" + totalPromotion);
            return totalPromotion;
        } catch (Exception e) {
            Logger.e(e, "getTotalPromotionPrice");
            return 0;
        }
    }

    /**
     * 是否为正常订单（用户可见的流程， 含取消订单状态）
     */
    public boolean isNormalOrder() {
        int state1 = NumberUtils.stringToInt(orderstate1);
        int state2 = NumberUtils.stringToInt(orderstate2);
        // True when state1 is 0 whatever state2 is, or when state1 is 10 to 70 and state2 is one
        // of 0, 120, 10, 30, 40; e.g. 40 with refund code 20 is false, 0 with 20 is true.
        return (((state2 == 0 || state2 == 120) ||  // 未申请退款
                (state2 == 10 || state2 == 30 || state2 == 40)) &&
                (state1 >= 10 && state1 <= 70)) ||
                (state1 == 0);
    }

    /**
     * 判断是否关闭订单
     */
    public boolean isCloseOrder() {
        int state1 = NumberUtils.stringToInt(orderstate1);
        int state2 = NumberUtils.stringToInt(orderstate2);
        // Depends only on the refund code: 20, 100 and 110, the same three codes getRefundStatus
        // labels closed.
        return state2 == 20 || state2 == 100 || state2 == 110;
    }

    /**
     * 订单流程
     */
    public String getOrderstate() {
        return StringTranslator.translateOrFallback(orderstate, orderstate_v);
    }

    /**
     * 骑手流程
     */
    public String getRiderStatus() {
        int state1 = NumberUtils.stringToInt(orderstate1);
        // Tested in order: up to 30, including 0 and negatives, is waiting; 31, 40 and 50 get
        // their own labels; 60, 70, 100 and 110 are completed; any other value, such as 35 or 80,
        // gives "--".
        if (state1 <= 30) {
            return ResourceUtils.getString(R.string.wait_rider_receiving_order);
        } else if (state1 == 31) {
            return ResourceUtils.getString(R.string.driver_received_waiting_for_merchant_confirmation_of_order);
        } else if (state1 == 40) {
            return ResourceUtils.getString(R.string.waiting_for_the_store_to_make_food);
        } else if (state1 == 50) {
            return ResourceUtils.getString(R.string.merchants_are_already_cooking);
        } else if (state1 == 60 || state1 == 70 || state1 == 100 || state1 == 110) {
            return ResourceUtils.getString(R.string.order_completed);
        }
        return "--";
    }

    /**
     * 退款流程
     */
    public String getRefundStatus() {
        int state2 = NumberUtils.stringToInt(orderstate2);
        int state1 = NumberUtils.stringToInt(orderstate1);

        // Exact codes are tested before the >= 60 catch-all, so 100 and 110 read closed; e.g. 60
        // or 90 read refund completed, while 0 or 50 fall through to "--".
        if (state2 == 10) {
            return ResourceUtils.getString(R.string.waiting_for_merchants_to_handle);
        } else if (state2 == 20) {
            return ResourceUtils.getString(R.string.closed);
        } else if (state2 == 30) {
            return ResourceUtils.getString(R.string.refund_completed_store_rejected);
        } else if (state2 == 40) {
            return ResourceUtils.getString(R.string.refund_completed_rejected_by_dealership);
        } else if (state2 == 100) {
            return ResourceUtils.getString(R.string.closed);
        } else if (state2 == 110) {
            return ResourceUtils.getString(R.string.closed);
        } else if (state2 >= 60) {
            return ResourceUtils.getString(R.string.refund_completed);
        }
        return "--";
    }



    public int getHot_order_flag() {
        return hot_order_flag;
    }

    public void setHot_order_flag(int hot_order_flag) {
        this.hot_order_flag = hot_order_flag;
    }

    public int getHot_order_minute() {
        return hot_order_minute;
    }

    public void setHot_order_minute(int hot_order_minute) {
        this.hot_order_minute = hot_order_minute;
    }

    /**
     * Sets only orderstate; orderstate_v keeps its value and is still passed to the translator by
     * getOrderstate.
     */
    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getGiftName() {
        return AppUtils.nullToEmpty(gift_name_1);
    }

    public boolean isGift() {
        // Only the exact string "1" counts as enabled; null or any other value gives false.
        return "1".equals(gift_enable_1);
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(int deliver_type) {
        this.deliver_type = deliver_type;
    }


    public boolean isRiderLocation() {
        int state1 = NumberUtils.stringToInt(orderstate1);
        int state2 = NumberUtils.stringToInt(orderstate2);
        // 显示骑手位置条件：已接单/准备中/配送中 && 非取消流程
        return ((state2 == 120 || state2 == 0) ||  // 未申请退款
                (state2 == 10 || state2 == 30 || state2 == 40)) &&
                (state1 >= 10 && state1 < 60) ||
                (state1 == 0);
    }

    public String getSellername() {
        return StringTranslator.translateOrFallback(sellername, sellername_v);
    }

    public String getOrderDescription() {
        // A non-empty orderdescription0 wins; otherwise the deprecated orderdescription is used,
        // each passed to defaultIfEmpty with "" as the fallback.
        if (!StringUtils.isEmpty(orderdescription0)) {
            return AppUtils.defaultIfEmpty(orderdescription0, "");
        }
        return AppUtils.defaultIfEmpty(orderdescription, "");
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }
}
