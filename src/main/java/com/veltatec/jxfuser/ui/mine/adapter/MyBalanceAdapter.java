/*
 * Shows balance history entries through BaseQuickAdapter, each with a title, a date and time, the
 * balance after the entry and a signed amount coloured by direction.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.bean.BalanceInfoBean;

import com.orhanobut.logger.Logger;

import java.util.List;

public class MyBalanceAdapter extends BaseQuickAdapter<BalanceInfoBean.BalanceInfo, BaseViewHolder> {


    public MyBalanceAdapter(List<BalanceInfoBean.BalanceInfo> data) {
        super(R.layout.adapter_my_balance, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceInfoBean.BalanceInfo item) {
        helper.setText(R.id.item_balance_reason, item.getTitle());

        // dt0_u is in seconds, so it is multiplied by 1000 for milliseconds.
        String datetime = DateUtils.formatDateTime(NumberUtils.stringToLong(item.dt0_u) * 1000L);
        helper.setText(R.id.item_balance_datetime, datetime);

        // stmera is formatted as money after the reset_balance label and a full-width colon.
        String balance = mContext.getString(R.string.reset_balance) + "：" + NumberUtils.formatStringMoney(item.stmera);
        helper.setText(R.id.item_balance_amount, balance);

        TextView tvCount = helper.getView(R.id.item_balance_count);

        try {
            double d = NumberUtils.stringToDouble(item.stmamt);
            // Negative amounts show red as "-" plus the formatted absolute value, so -12.5 becomes
            // "-" and formatMoney(12.5); zero and positive show blue as "+" plus the raw string,
            // so "0" shows "+0".
            if (d < 0) {
                tvCount.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.colorRed));
                String prefix = "-";
                tvCount.setText(prefix + NumberUtils.formatMoney(d * (-1)));
            } else {
                tvCount.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.colorBlue));
                tvCount.setText("+" + item.stmamt);
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }
}
