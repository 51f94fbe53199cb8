/*
 * Compound view that shows an integer between a minus and a plus button, inflated from
 * layout_number_changer, and steps it by one per tap within minValue..maxValue. onClick routes
 * each tap by view id to decrease or increase, which update the shared value field through
 * setValue and notify the listener, or show a centered toast once the bound is reached.
 */
package com.veltatec.jxfuser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.R;

/**
 * 数量加减控件
 *
 */
public class CountButton extends LinearLayout implements View.OnClickListener {

    private TextView valueView;
    private ImageView minusButton;
    private ImageView plusButton;
    private int value = 1;
    private int maxValue = 99;
    private int minValue = 1;
    private OnNumberChangeListener listener;

    public CountButton(Context context) {
        super(context);
        initView(context);
    }

    public CountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Steps up only while value is below maxValue; with the defaults, 98 becomes 99 and the next
     * tap keeps 99 and shows the limit toast naming 99.
     */
    private void increase() {
        if (value < maxValue) {
            value += 1;
            if (value < minValue) {
                value = maxValue;
            }
            setValue(value);

            if (listener != null) {
                listener.onNumberChange(value);
            }
        }else {
            ToastUtils.showCenterToast("最多选择" + value + "份");
        }
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_number_changer, this);

        minusButton = view.findViewById(R.id.cv_button_minus);
        plusButton = view.findViewById(R.id.cv_button_plus);
        valueView = view.findViewById(R.id.cv_value);

        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        // Reads any number already in the layout's text, falling back to the field default 1 when
        // the text is empty, then writes it back so field and text agree.
        setValue(getValue());
    }

    /**
     * Mirrors increase: steps down only while above minValue, so with the defaults the value stops
     * at 1.
     */
    private void decrease() {
        if (value > minValue) {
            value -= 1;
            setValue(value);
            if (listener != null) {
                listener.onNumberChange(value);
            }
        }else {
            ToastUtils.showCenterToast("最少选择" + value + "份");
        }
    }

    /**
     * Parses the shown text rather than trusting the field, so text set directly on the view wins;
     * Integer.valueOf throws NumberFormatException if that text is not an integer.
     */
    public int getValue() {
        String number = valueView.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            value = Integer.valueOf(number);
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cv_button_minus) {
            decrease();

        } else if (i == R.id.cv_button_plus) {
            increase();

        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnNumberChangerListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets field and text without bounds checks and without calling the listener, so only taps
     * notify.
     */
    public void setValue(int value) {
        this.value = value;
        valueView.setText("" + value);
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int value);
    }
}
