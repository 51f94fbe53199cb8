/*
 * Binds the pay page's five TextViews from the inflated layout and clears them on unbind. The
 * constructor looks up each view by id; unbind may run only once for each binding.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class GroupBuyOrderPayActivity_ViewBinding implements Unbinder {
    private GroupBuyOrderPayActivity activity;

    public GroupBuyOrderPayActivity_ViewBinding(GroupBuyOrderPayActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails if the id is missing or the view is not a TextView. The
        // quoted text names the field in that error.
        activity.tvWxPay = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay, "field 'tvWxPay'", TextView.class);
        activity.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        activity.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
        activity.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        activity.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupBuyOrderPayActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so a second unbind throws instead of clearing the fields
        // again.
        this.activity = null;

        activity.tvWxPay = null;
        activity.tvAlipay = null;
        activity.tvPayOrder = null;
        activity.tvTotalPrice = null;
        activity.tvGoodsName = null;
    }
}
