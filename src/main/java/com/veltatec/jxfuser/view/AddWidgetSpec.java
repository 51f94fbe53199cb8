/*
 * Builds the minus, count and plus views in code and handles clicks against the GoodsData given to
 * setData. A click first changes the goods' select count and the shown text, then picks the spec
 * or plain callback by whether the goods has a non-empty spec list. Because the count is written
 * into the shared GoodsData before the listener runs, listeners read the new value. Clicks do
 * nothing until setData has been called.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.ClickUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

/**
 * Cart-row quantity control for one GoodsData: a minus button, the count and a plus button. The
 * count of the goods is changed here and then the listener is told: onPlus/onMinus for goods
 * without specs, onSpecPlus/onSpecMinus for goods with specs.
 */
public class AddWidgetSpec extends LinearLayout {

    /** Callbacks; override the ones needed. A spec callback not overridden hands on to onPlus/onMinus. */
    public interface SpecListener {
        default void onPlus(View view, TextView countText, GoodsData goodsData) {
        }

        default void onMinus(GoodsData goodsData) {
        }

        /**
         * By default the spec callbacks forward to the plain ones, so a listener that does not
         * care about specs only needs onPlus and onMinus.
         */
        default void onSpecPlus(View view, TextView countText, GoodsData goodsData) {
            onPlus(view, countText, goodsData);
        }

        default void onSpecMinus(GoodsData goodsData) {
            onMinus(goodsData);
        }
    }

    private final TextView minusButton;
    private final TextView countText;
    private final TextView plusButton;
    private SpecListener listener;
    /**
     * The same object the caller holds; this view changes its select count in place.
     */
    private GoodsData goods;

    public AddWidgetSpec(Context context) {
        this(context, null);
    }

    public AddWidgetSpec(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 22 dp button size in pixels, used for both the minus and plus buttons.
        int size = dp(22);

        minusButton = newButton("−", false);
        addView(minusButton, new LayoutParams(size, size));

        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setTextColor(0xFF333333);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countText.setMinWidth(dp(28));
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The plus button is filled with the accent colour, while the minus button is white with
        // an accent outline.
        plusButton = newButton("+", true);
        addView(plusButton, new LayoutParams(size, size));

        minusButton.setOnClickListener(this::onMinusClick);
        plusButton.setOnClickListener(this::onPlusClick);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private TextView newButton(String label, boolean filled) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        int accent = 0xFFFFB400;
        if (filled) {
            circle.setColor(accent);
            button.setTextColor(Color.WHITE);
        } else {
            circle.setColor(Color.WHITE);
            circle.setStroke(dp(1), accent);
            button.setTextColor(accent);
        }
        button.setBackground(circle);
        return button;
    }

    /**
     * Reads goods, so it is called only after the click handlers' null check.
     */
    private boolean hasSpecs() {
        return goods.getSpecList() != null && goods.getSpecList().size() > 0;
    }

    /**
     * goodsData must not be null, since its count is read at once. The listener may be null; in
     * that case clicks still change the count.
     */
    public void setData(SpecListener listener, GoodsData goodsData) {
        this.listener = listener;
        this.goods = goodsData;
        countText.setText(String.valueOf(goodsData.getSelectCount()));
    }

    private void onMinusClick(View view) {
        // Does nothing before setData, or when ClickUtils.isFastClick rejects the click.
        if (goods == null || ClickUtils.isFastClick(view)) return;
        long count = goods.getSelectCount();
        // The count never goes below 0. At 0, nothing changes and no callback is made.
        if (count <= 0) return;
        count--;
        goods.setSelectCount(count);
        countText.setText(String.valueOf(count));
        if (listener == null) return;
        if (hasSpecs()) listener.onSpecMinus(goods);
        else listener.onMinus(goods);
    }

    private void onPlusClick(View view) {
        if (goods == null || ClickUtils.isFastClick(view)) return;
        long count = goods.getSelectCount();
        Integer surplus = goods.getSurplusCount();
        // A null surplus means no limit. For example, with surplus 3, a count of 3 shows the toast
        // and stays 3, while a count of 2 becomes 3.
        if (surplus != null && count >= surplus) {
            ToastUtils.showShortToast(ResourceUtils.getString(R.string.hasnotsamany));
            return;
        }
        count++;
        goods.setSelectCount(count);
        countText.setText(String.valueOf(count));
        if (listener == null) return;
        // plusButton is passed as the view, the same one clicked.
        if (hasSpecs()) listener.onSpecPlus(plusButton, countText, goods);
        else listener.onPlus(plusButton, countText, goods);
    }
}
