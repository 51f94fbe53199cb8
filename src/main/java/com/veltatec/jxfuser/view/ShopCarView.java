/*
 * Drives a cart bar made of a buy button, a cart icon with a count badge, a price label, a
 * promotion hint and an expand area that toggles a bottom sheet. Child views are looked up once,
 * on the first layout, so the update methods do nothing or fail before then. Callers supply the
 * bottom sheet behavior, packaging fee and minimum order fee through setters, then pass new totals
 * to updateSummary and updatePriceText. updateSummary reads feeStart and packageFee, so those
 * should be set first. Buy clicks reach the OnBuyListener only while the button is clickable.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.SpanText.SpanBuilder;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.UiUtils;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShopCarView extends FrameLayout implements View.OnClickListener {
    /**
     * Minimum order amount; updateSummary compares the item sum plus packageFee against it.
     */
    private double feeStart = 0;
    public TextView nonselectView;
    /**
     * Last values passed to updatePriceText, and only read there to build the hint.
     */
    private double payAmount = 0;
    private double targetAmount = 0;
    public TextView hintView;

    private BottomSheetBehavior sheetBehavior;
    private OnBuyListener buyListener;
    /**
     * When true, taps on the expand area neither open nor close the bottom sheet.
     */
    public boolean locked;
    /**
     * Window coordinates of the cart icon, with x moved to the icon's center minus 10dp; filled
     * once in onLayout and null before that.
     */
    public int[] location;
    public ImageView iconView;
    public TextView badgeView;
    public TextView buyButton;
    public TextView priceView;
    public View expandView;

    /**
     * Payable amount plus packaging fee, as set by updateSummary; null until that method first
     * runs to its end.
     */
    private BigDecimal totalPrice;
    /**
     * Starts at zero and is replaced by updateSummary with its first argument plus packageFee.
     */
    private BigDecimal amount = BigDecimal.ZERO;//总价

    private BigDecimal packageFee = BigDecimal.ZERO;


    /**
     * Picks one of three hint texts. Equal positive amounts show the hint and one price. A
     * positive pay amount below the target shows both: pay 8 and target 10 give the hint, ¥8, then
     * ¥10 with grey strikethrough styling. Any other case, such as zero or a pay amount above the
     * target, shows the fallback hint. The doubles are compared exactly, so 9.999999 and 10 count
     * as different.
     */
    public void updatePriceText(double payAmount, double targetAmount) {
        this.payAmount = payAmount;
        this.targetAmount = targetAmount;
        if (hintView != null) {
            if (payAmount == targetAmount && payAmount > 0) {
                hintView.setText(ResourceUtils.getString(R.string.yh_speed_hint) + "¥" + NumberUtils.formatDoubleTrim(this.payAmount));
            } else if (payAmount < targetAmount && payAmount > 0) {
                SpanText.SpanBuilder builder = SpanText.from(ResourceUtils.getString(R.string.yh_speed_hint));
                builder.text("¥" + NumberUtils.formatDoubleTrim(this.payAmount) + " ");
                builder.text("¥" + NumberUtils.formatDoubleTrim(this.targetAmount));

                builder.foregroundColor(0xFF9F9F9F);
                builder.strikethrough();
                SpannableStringBuilder sb = builder.build();
                hintView.setText(sb);
            } else {
                hintView.setText(ResourceUtils.getString(R.string.yh_speed_hint1));
            }
        }
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCarView(Context context) {
        super(context);
    }


    /**
     * Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
     */
    public void setBadgeCount(int count) {
        if (badgeView == null) return;
        if (count > 0) {
            badgeView.setVisibility(VISIBLE);
            badgeView.setText(count + "");
        } else {
            badgeView.setVisibility(INVISIBLE);
        }
    }


    /**
     * After updateSummary this value includes the packaging fee.
     */
    public BigDecimal getAmount() {
        return amount;
    }


    public BigDecimal getPackageFee() {
        return packageFee;
    }


    /**
     * 已打包费总价
     */
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }


    /**
     * Sets the buy button to one of three states and rewrites the price label. amount is shown as
     * the headline price, and amount1 is the value checked against the minimum; packageFee is
     * added to both before display. Any exception, such as views not yet bound in onLayout or no
     * behavior set, is only logged, which can leave the bar partly updated.
     */
    public void updateSummary(BigDecimal amount, BigDecimal amount1, int speed_flag) {
        try {
            Logger.d("mFeeStart:" + feeStart + " amount:" + amount.doubleValue() + " amount1:" + amount1.doubleValue());
            int iconRes = R.mipmap.icon_cart_12;
            // compareTo ignores scale, so 0, 0.0 and 0.00 all count as an empty cart; with a
            // nonzero speed_flag an empty cart falls through to the threshold check instead.
            if (amount1.compareTo(new BigDecimal("0.0")) == 0 && speed_flag == 0) {
                buyButton.setText("¥" + NumberUtils.formatDoubleTrim(feeStart) + " " + ResourceUtils.getString(R.string.money_start_fee));
                buyButton.setTextSize(12);
                buyButton.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.fed507));
                buyButton.setBackgroundResource(R.drawable.green_300_selector);
                nonselectView.setVisibility(VISIBLE);
                findViewById(R.id.rl_button_price).setVisibility(GONE);
                iconView.setImageResource(R.mipmap.icon_cart_12);
                // Collapses the sheet when nothing is selected; this needs setBehavior to have
                // been called.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                buyButton.setClickable(false);
            } else {
                // Shortfall case: feeStart 20, amount1 12.5 and packageFee 1 give 13.5 < 20, so
                // the button shows the remaining 6.5 and stays unclickable.
                if (amount1.add(packageFee).compareTo(BigDecimal.valueOf(feeStart)) < 0) {
                    buyButton.setText(ResourceUtils.getString(R.string.config_more) + " ¥" + NumberUtils.formatDoubleTrim(BigDecimal.valueOf(feeStart).subtract(amount1).subtract(packageFee).doubleValue()) + " " + ResourceUtils.getString(R.string.money_start_fee));
                    buyButton.setTextSize(12);
                    buyButton.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.fed507));
                    buyButton.setClickable(false);
                    buyButton.setBackgroundResource(R.drawable.green_300_selector);
                    nonselectView.setVisibility(GONE);
                    findViewById(R.id.rl_button_price).setVisibility(VISIBLE);
                    iconView.setImageResource(R.mipmap.icon_cart_11);
                    iconRes = R.mipmap.icon_cart_11;
                } else {
                    // The sum has reached the minimum, including when it is exactly equal, so the
                    // button becomes clickable and onClick can reach the listener.
                    buyButton.setText(getContext().getString(R.string.exsm_account));
                    buyButton.setTextSize(16);
                    buyButton.setClickable(true);
                    nonselectView.setVisibility(GONE);
                    findViewById(R.id.rl_button_price).setVisibility(VISIBLE);
                    iconRes = R.mipmap.icon_cart_11;
                    iconView.setImageResource(R.mipmap.icon_cart_11);
                    buyButton.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.ffcc1d));
                    buyButton.setBackgroundResource(R.drawable.red_fillet_list);
                }
            }

            // Applies the icon chosen by the branch above a second time; in the empty case iconRes
            // keeps its initial value.
            iconView.setImageResource(iconRes);
            // compareTo ignores scale, so 10 and 10.00 count as equal and only one price is shown.
            if (amount.compareTo(amount1) == 0) {
//                amount + packageFee
                BigDecimal total = amount.add(packageFee);
//                amount1 + packageFee
                BigDecimal pay = amount1.add(packageFee);

                // Rounds half up to two places before trimming, so 12.345 becomes 12.35.
                String amountstr = total.setScale(2, RoundingMode.HALF_UP).toString();
                SpanBuilder builder = SpanText.from("¥" );
                builder.relativeSize(0.7f);
                builder.text(NumberUtils.trimTrailingZeros(amountstr));
                SpannableStringBuilder sb = builder.build();
                priceView.setText(sb);
                // Stores the fee-inclusive sums, so getAmount and getTotalPrice differ from the
                // arguments by packageFee.
                this.amount = total;
                totalPrice = pay;
            } else {
                // When the amounts differ, the headline total comes first, then after a space the
                // amount1 total with the smaller grey strikethrough spans.
                BigDecimal total = amount.add(packageFee);
                String amountstr = total.setScale(2, RoundingMode.HALF_UP).toString();
                BigDecimal pay = amount1.add(packageFee);
                String payStr = pay.setScale(2, RoundingMode.HALF_UP).toString();
                SpanBuilder builder = SpanText.from("¥" );
                builder.relativeSize(0.7f);
                builder.text(NumberUtils.trimTrailingZeros(amountstr));
                builder.text(" ");
                builder.text("¥" + NumberUtils.trimTrailingZeros(payStr));
                builder.relativeSize(0.7f);
                builder.foregroundColor(0xFF9F9F9F);
                builder.strikethrough();
                SpannableStringBuilder sb = builder.build();
                priceView.setText(sb);
                this.amount = total;
                totalPrice = pay;

            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }

    }


    @Override
    public void onClick(View v) {
        // Only the buy button forwards the click; with a null listener the click is dropped.
        if (v.getId() == R.id.fl_buy) {
            if (buyListener != null) {
                buyListener.onBuyClick(v);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Binds child views on the first layout only; a non-null iconView marks this as done, so
        // location is not recomputed on later layouts either.
        if (iconView != null) return;
        iconView = findViewById(R.id.img_shopcar);
        badgeView = findViewById(R.id.tv_badge);
        buyButton = findViewById(R.id.fl_buy);
        priceView = findViewById(R.id.tv_price);
        expandView = findViewById(R.id.rl_show);
        TextView tv_title = findViewById(R.id.tv_title);
        nonselectView = findViewById(R.id.tv_nonselect);
        hintView = findViewById(R.id.tv_promotion);
        expandView.setOnClickListener(new BottomSheetToggleListener()); //设置点击事件

        location = new int[2];
        // Reads the icon position during that first layout pass, so later moves of the icon are
        // not reflected.
        iconView.getLocationInWindow(location);
        location[0] += iconView.getWidth() / 2 - UiUtils.dpToPx(getContext(), 10);
        buyButton.setOnClickListener(this);
        // The button stays unclickable until updateSummary finds the minimum reached.
        buyButton.setClickable(false);
        buyButton.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.fed507));
    }


    public void setCarLimitVisibility(int visibility) {
        if (buyButton != null) {
            buyButton.setVisibility(visibility);
        }
    }

    public void setBehavior(BottomSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }


    public void setOnBuyListener(OnBuyListener listener) {
        this.buyListener = listener;
    }


    private class BottomSheetToggleListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (locked) return;
            // Does not expand an empty cart list; this reads the static adapter in SellerActivity,
            // which must be set.
            if (SellerActivity.carAdapter.getItemCount() == 0) return;
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

    }

    public void setFeeStart(double feeStart) {
        this.feeStart = feeStart;
        if (buyButton != null) {
            // Shows the minimum fee at once if the views are bound; the next updateSummary
            // replaces this text with its own wording.
            buyButton.setText("¥" + NumberUtils.formatDoubleTrim(this.feeStart) + ResourceUtils.getString(R.string.start_fee));
        }
    }

    /**
     * Takes effect on the next updateSummary; null here makes that call throw, and the exception
     * is only logged.
     */
    public void setPackageFee(BigDecimal packageFee) {
        this.packageFee = packageFee;
    }

        public void setTextNonselect(String string) {
            if (nonselectView != null)
                nonselectView.setText(string);
        }

    public interface OnBuyListener {
        void onBuyClick(View v);
    }

}
