/*
 * Tab view that picks its icon, label and text colour from its selected and "go top" flags. Every
 * setter stores a value and then calls refresh, which rebuilds the whole look from the stored
 * fields. So setters can be called in any order, and the last state set wins. XML values act as
 * fallbacks when no setter value is set.
 */
package com.brilerio.myutils.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One tab of a BottomBarLayout: an icon above a label. Its initial icon and label come from the
 * standard android:src, android:text and android:textColor attributes (state lists with
 * state_selected work); the setters replace them. On the selected item a "go top" icon and label
 * can be shown instead.
 */
public class BottomBarItem extends LinearLayout {

    /**
     * Created in code, not inflated, so the item works without a layout resource.
     */
    private final ImageView iconView;
    private final TextView textView;

    /**
     * Icon from android:src. It is the first fallback when the icon chosen for the current state
     * is null.
     */
    private Drawable xmlIcon;
    private Drawable iconNormal;
    private Drawable iconSelected;
    private Drawable iconGoTop;
    private Drawable touchDrawable;
    private boolean openTouchBg;
    /**
     * Null means no colour was set, so refresh uses defaultTextColors instead.
     */
    private Integer textColorNormal;
    private Integer textColorSelected;
    /**
     * Captured after the XML colour is applied, so it holds that state list, or the TextView
     * default when android:textColor is absent.
     */
    private ColorStateList defaultTextColors;

    private String text = "";
    private String goTopText = "";
    private boolean goTop;
    /**
     * Whether this item is selected.
     */
    private boolean status;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(0, pad, 0, pad);

        iconView = new ImageView(context);
        int size = dp(24);
        addView(iconView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tlp.topMargin = dp(2);
        addView(textView, tlp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.src, android.R.attr.textColor, android.R.attr.text});
            Drawable src = a.getDrawable(0);
            xmlIcon = src;
            if (src != null) iconView.setImageDrawable(src);
            ColorStateList colors = a.getColorStateList(1);
            if (colors != null) textView.setTextColor(colors);
            CharSequence t = a.getText(2);
            if (t != null) text = t.toString();
            // The TypedArray must be recycled after use. No reads may follow this line.
            a.recycle();
        }
        defaultTextColors = textView.getTextColors();
        textView.setText(text);
    }

    private int dp(float v) {
        // The float result is cut down to an int, so 24dp at density 1.5 gives 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static Drawable fromPath(String path) {
        // A null or empty path gives a null icon, which makes refresh fall back to another icon.
        return path == null || path.isEmpty() ? null : Drawable.createFromPath(path);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        refresh();
    }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        refresh();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        refresh();
    }

    /** Normal icon read from an image file path. */
    public void setIconNormalDrawable(String path) {
        iconNormal = fromPath(path);
        refresh();
    }

    /** Selected icon read from an image file path. */
    public void setIconSelectedDrawable(String path) {
        iconSelected = fromPath(path);
        refresh();
    }

    /** "Go top" icon read from an image file path. */
    public void setIconGoTopDrawable(String path) {
        iconGoTop = fromPath(path);
        refresh();
    }

    public void setIconGoTopResourceId(int resId) {
        iconGoTop = ContextCompat.getDrawable(getContext(), resId);
        refresh();
    }

    /** Switches the selected item between its normal look and the "go top" icon and label. */
    public void setGoTopStatus(boolean goTop, String normalText, String goTopText) {
        this.goTop = goTop;
        // A null normalText keeps the current label. A null goTopText becomes an empty label.
        if (normalText != null) this.text = normalText;
        this.goTopText = goTopText == null ? "" : goTopText;
        refresh();
    }

    public void setTouchDrawable(Drawable drawable) {
        touchDrawable = drawable;
        refresh();
    }

    public void setOpenTouchBg(boolean open) {
        openTouchBg = open;
        refresh();
    }

    /** Selects or deselects the item. */
    public void setStatus(boolean selected) {
        status = selected;
        refresh();
    }

    private void refresh() {
        // setSelected passes the flag down to the icon and label, so state_selected entries in the
        // XML state lists follow the status.
        setSelected(status);
        // The go-top icon needs all three: selected, goTop on, and an icon set. Otherwise the
        // normal or selected icon is used.
        boolean showGoTop = status && goTop && iconGoTop != null;
        Drawable icon = showGoTop ? iconGoTop : (status ? iconSelected : iconNormal);
        // Fallback order: XML icon, then normal, then selected. For example, a selected item with
        // only iconNormal set and no android:src shows iconNormal.
        if (icon == null) icon = xmlIcon != null ? xmlIcon : (iconNormal != null ? iconNormal : iconSelected);
        iconView.setImageDrawable(icon);
        // Unlike the icon, the go-top label does not need iconGoTop. A selected item with goTop on
        // shows goTopText even when no go-top icon is set.
        textView.setText(status && goTop ? goTopText : text);
        Integer color = status ? textColorSelected : textColorNormal;
        if (color != null) textView.setTextColor(color);
        else textView.setTextColor(defaultTextColors);
        // The background is only set here and is never cleared by this method.
        if (openTouchBg && touchDrawable != null) setBackground(touchDrawable);
    }
}
