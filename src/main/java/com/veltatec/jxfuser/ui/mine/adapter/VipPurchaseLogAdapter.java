/*
 * Lists VIP purchases, each row showing a start-to-end period, the purchase date and the price.
 * The timestamps arrive as strings of seconds and are turned into "yyyy.MM.dd" text. Tapping a row
 * opens the bonus usage list for that purchase's VIP id.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.activity.BonusUseLogListActivity;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.xBean.VipPurchaseLogBean;

public class VipPurchaseLogAdapter
        extends BaseRecyclerAdapter2<VipPurchaseLogBean.UserVipPurchaseBean> {

    public VipPurchaseLogAdapter(Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_purchase_log;
    }

    @Override
    protected void bindItem(ViewHolder vh, int i) {
        final VipPurchaseLogBean.UserVipPurchaseBean item = getDataList().get(i);
        bindPurchaseInfo(vh, item);
        vh.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void bindPurchaseInfo(ViewHolder vh, VipPurchaseLogBean.UserVipPurchaseBean item) {
        // The values are seconds, so they are multiplied by 1000 to get milliseconds. Example:
        // "1700000000" becomes 1700000000000L. Both the duration line and the purchase time use
        // the start date.
        long startTimestamp = NumberUtils.stringToLong(item.getDtpayment_u()) * 1000L;
        long endTimestamp = NumberUtils.stringToLong(item.getDtend_u()) * 1000L;
        String startDate = DateUtils.formatWithPattern(startTimestamp, "yyyy.MM.dd");
        String endDate = DateUtils.formatWithPattern(endTimestamp, "yyyy.MM.dd");
        vh.setText(R.id.tv_duration, ResourceUtils.getString(R.string.profile_use_times) + " " + startDate + "-" + endDate);
        vh.setText(R.id.tv_purchase_time, ResourceUtils.getString(R.string.profile_tip45) + " " + startDate);
        // The price string is shown exactly as received.
        vh.setText(R.id.tv_price, item.getPayment());
    }

    private void onItemClick(VipPurchaseLogBean.UserVipPurchaseBean item, View v) {
        Intent intent = new Intent();
        intent.setClass(context, BonusUseLogListActivity.class);
        // The fully qualified name is needed because a different NumberUtils is imported at the
        // top. A null VIP id is sent as an empty string.
        String vipid = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(item.getVipid());
        intent.putExtra("vipid", vipid);
        context.startActivity(intent);
    }
}
