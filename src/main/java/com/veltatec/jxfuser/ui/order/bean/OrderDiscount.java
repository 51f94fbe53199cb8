/*
 * Takes an order's price parts through setters and derives from them the amount actually deducted,
 * the original price and the amount saved. calcActualAmount is the shared step behind
 * getOriginalPrice and getSavedAmount. It also writes discountApplied and actualAmount, so
 * getDiscountApplied and toString reflect the latest such call. Nothing is recomputed when a
 * setter runs, so all setters should be called before those methods.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.brilerio.myutils.NumberUtils;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 优惠信息
 */
public class OrderDiscount {

    /**
     * 奖励金抵扣
     */
    private double disBonusPrice;
    /**
     * 配送费抵扣
     */
    private double disDeliverFee;
    /**
     * 配送费
     */
    private double deliverFee;
    /**
     * 是否第一次下单
     */
    private boolean firstOrder;
    private double disPromotionPrice;
    /**
     * 首单优惠
     */
    private double disFirstOrderPrice;
    private double totalPrice;
    private double actualAmount;
    /**
     * 差价
     */
    private double diffPrice;
    /**
     * 首单优惠
     */
    private double firstOrderDiscount;
    /**
     * 已抵扣
     */
    private double discountApplied;

    /**
     * 计算抵扣的实际数额
     */
    private BigDecimal calcActualAmount(double discountPrice) {
        //优惠总额
        double _disAmount = getTotalDisPrice().doubleValue();
        //优惠配送费
        double _disDeliverFee = disDeliverFee;
        // For a first order the whole deliverFee counts as the delivery discount.
        if (firstOrder) {
            _disDeliverFee = deliverFee;
        }

        double bonus = _disAmount - _disDeliverFee - discountPrice;
        if (bonus > 0) {
            // deliverFee cancels out, leaving _disDeliverFee plus discountPrice; e.g. bonus 5,
            // delivery discount 2, deliverFee 4, discountPrice 1 give total 7, remainder 4, amount
            // 3 and discountApplied 5 - 4 = 1.
            _disAmount = deliverFee + discountPrice - (deliverFee - _disDeliverFee);
            discountApplied = disBonusPrice - bonus;
        } else {
            // With no positive remainder the whole bonus counts as applied and the amount stays
            // the rounded total.
            discountApplied = disBonusPrice;
        }

        BigDecimal bigDecimal = BigDecimal.valueOf(_disAmount);
        actualAmount = bigDecimal.doubleValue();
        Logger.d(bonus + "OrderDiscount:actualAmount:" + actualAmount);
        return bigDecimal;
    }

    private BigDecimal getTotalDisPrice() {
        double d = disBonusPrice + disDeliverFee + disPromotionPrice + disFirstOrderPrice;
        if (firstOrder) {
            d += calcFirstOrderDiscount();
        }
        // new BigDecimal(double) keeps the exact binary value, which HALF_UP then rounds to 2
        // places; e.g. 0.1 + 0.2 gives 0.30.
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
    }

    public double getDeliverFee() {
        return deliverFee;
    }

    public double getGoodsPrice() {
        return totalPrice - deliverFee;
    }
    /**
     * 已抵扣
     */
    public double getDiscountApplied() {
        // A negative value is clamped to 0 and the clamp is stored back in the field.
        if (discountApplied < 0) {
            discountApplied = 0;
        }
        return discountApplied;
    }

    /**
     * 获取原价
     *
     * @param discountPrice 未处理x优惠价格
     */
    public double getOriginalPrice(double discountPrice) {
        BigDecimal bigDecimal = calcActualAmount(discountPrice);
        // Adds diffPrice and the goods price to the deducted amount, rounds to 2 places and floors
        // at 0; in the example above with totalPrice 20 and diffPrice 0, 3 + 16 = 19.00.
        bigDecimal = bigDecimal.add(BigDecimal.valueOf(diffPrice + getGoodsPrice()));
        double v = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        Logger.d("OrderDiscount:getOriginalPrice:" + v);
        return v < 0 ? 0 : v;
    }

    /**
     * 首单优惠
     */
    public double calcFirstOrderDiscount() {
        double v = NumberUtils.roundDouble(deliverFee - disDeliverFee, 2);
        firstOrderDiscount = v;
        // A negative difference is stored in firstOrderDiscount as is but returned as 0.
        return firstOrderDiscount < 0 ? 0 : v;
    }

    public BigDecimal getSavedAmount(double discountPrice) {
        BigDecimal actualAmount = calcActualAmount(discountPrice);
        // Saved amount is discountPrice minus the deducted amount plus deliverFee; in the example
        // above, 1 - 3 + 4 = 2.00.
        discountPrice -= actualAmount.doubleValue();
        discountPrice += deliverFee;
        return BigDecimal.valueOf(discountPrice).setScale(2, RoundingMode.HALF_UP);
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public void setDeliverFee(double deliverFee) {
        this.deliverFee = deliverFee;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDiffPrice(double diffPrice) {
        Logger.d("diffPrice:" + diffPrice);
        this.diffPrice = diffPrice;
    }

    public void setDisBonusPrice(double disBonusPrice) {
        this.disBonusPrice = disBonusPrice;
    }

    public void setDisDeliverFee(double disDeliverFee) {
        this.disDeliverFee = disDeliverFee;
    }

    public void setDisFirstOrderPrice(double disFirstOrderPrice) {
        this.disFirstOrderPrice = disFirstOrderPrice;
    }

    public void setDisPromotionPrice(double disPromotionPrice) {
        this.disPromotionPrice = disPromotionPrice;
    }

    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }

    @Override
    public String toString() {
        // Calls getTotalDisPrice, which on a first order runs calcFirstOrderDiscount and so
        // rewrites firstOrderDiscount.
        return "OrderDiscount{" +
                "disBonusPrice=" + disBonusPrice +
                ", disDeliverFee=" + disDeliverFee +
                ", deliverFee=" + deliverFee +
                ", diffPrice=" + diffPrice +
                ", getTotalDisPrice=" + getTotalDisPrice() +
                ", getActualAmount=" + actualAmount +
                ", disFirstOrderPrice=" + disFirstOrderPrice +
                ", disPromotionPrice=" + disPromotionPrice +
                '}';
    }
}
