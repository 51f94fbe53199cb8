/*
 * Holds one payment choice: the pay_type code, label and drawable id are fixed at construction,
 * and only checked changes afterwards.
 */
package com.veltatec.jxfuser.bean;

/**
 * A payment method row: its pay_type code, name, icon and whether it is checked.
 */
public class PayBean {
    private int payType;
    private String name;
    private int drawable;
    private boolean checked;

    public PayBean(int payType, String name, int drawable) {
        // Starts unchecked; the four-argument constructor sets the initial check.
        this(payType, name, drawable, false);
    }

    public PayBean(int payType, String name, int drawable, boolean checked) {
        this.payType = payType;
        this.name = name;
        this.drawable = drawable;
        this.checked = checked;
    }

    public int getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Setting one bean does not uncheck other PayBean rows, so keeping a single choice checked is
     * up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
