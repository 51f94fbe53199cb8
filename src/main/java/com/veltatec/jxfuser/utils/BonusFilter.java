/*
 * Groups the checks that decide whether a bonus record can be applied: agent eligibility, a seller
 * bonus that belongs to another seller, an order amount under the bonus's start threshold, and
 * expiry. Each check reads only its arguments and the clock, so the checks can be called in any
 * order.
 */
package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.myEnum.EnumBonusType;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;

public class BonusFilter {

    public BonusFilter(String currentSeller, String timeStamp, double localAmount) {
    }

    /**
     * Ids are compared as parsed integers, not as strings.
     */
    private boolean isDifferentSeller(String a, String b) {return com.veltatec.jxfuser.utils.NumberUtils.parseIntSafe(a) != com.veltatec.jxfuser.utils.NumberUtils.parseIntSafe(b);}

    private int daysUntil(String unixSecond) {
        final long expire = NumberUtils.stringToLong(unixSecond) * 1000;
        final long now = System.currentTimeMillis();
        // Rounded up to whole days: 1.2 days left gives 2, 0.5 days gives 1, and a time already
        // passed gives 0 or less.
        double days = (double) (expire - now) / 86_400_000;
        return (int) Math.ceil(days);
    }

    public boolean isNotAvailable(BonusBean.BonusData bonus, String sellerId) {
        return !AppUtils.isAgentAllowed(bonus, sellerId);
    }

    public void consume(BonusBean.BonusData bonus) {

    }

    /**
     * 店铺红包且不属于当前店铺
     */
    public boolean isOtherSellerBonus(BonusBean.BonusData bonus, String currentSellerId) {
        return bonus.bonustype.equals(EnumBonusType.Seller.getValueS())
                && isDifferentSeller(bonus.sellerid, currentSellerId);
    }

    public boolean isAmountInRange(BonusBean.BonusData bonus, double amount) {
        double threshold = NumberUtils.stringToDouble(bonus.amount_start);
        // A threshold of 50 with an amount of 30 gives true; a threshold of 0 or less never gives
        // true.
        return threshold > 0 && amount >= 0 && amount < threshold;
    }

    public boolean isExpired(BonusBean.BonusData bonus) {
        return daysUntil(bonus.bonus_dt9_u) <= 0;
    }
}
