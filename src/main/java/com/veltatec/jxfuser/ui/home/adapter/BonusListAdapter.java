package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.List;

/**
 * Coupons that can be claimed: amount, title, expiry date and a claim button. A tap on the button
 * goes to the ViewListener given to setViewListener; a coupon already taken (bonus_take_or_use
 * "1") shows the taken text on its button.
 */
public class BonusListAdapter extends BaseRecyclerAdapter2<BonusBean.BonusData> {

    public BonusListAdapter(Context context, List<BonusBean.BonusData> bonuses) {
        super(context, bonuses);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_bonus;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        BonusBean.BonusData bonus = dataList.get(position);
        holder.setText(R.id.tv_item_home_bonus_money, "¥" + NumberUtils.trimTrailingZeros(bonus.bonus_money));
        holder.setText(R.id.tv_item_home_bonus_title, AppUtils.nullToEmpty(bonus.getBonus_title1()));
        // bonus_dt9_u is in seconds.
        holder.setText(R.id.tv_item_home_bonus_data, ResourceUtils.getString(R.string.dueTo) + "  "
                + DateUtils.formatWithPattern(NumberUtils.stringToLong(bonus.bonus_dt9_u) * 1000L, "yyyy-MM-dd"));
        TextView receive = holder.getView(R.id.tv_item_home_bonus_receive);
        boolean taken = "1".equals(bonus.bonus_take_or_use);
        receive.setText(ResourceUtils.getString(taken ? R.string.bonus_chaeked : R.string.bonus_use));
        receive.setEnabled(!taken);
        holder.addClickView(receive);
    }
}
