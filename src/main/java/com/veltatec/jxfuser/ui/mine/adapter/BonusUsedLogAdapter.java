/*
 * Renders a bonus history list in which each row is styled and made clickable according to its
 * bonus state. bindItem calls three state binders one after another. Each binder returns at once
 * unless the item's state matches its own enum value, so at most one of them styles a row. The
 * expiry line is written for every row, whatever the state. The click effect depends on the state:
 * a used bonus opens its order, an unused one returns to the main screen and posts a string event,
 * and an expired one only shows a toast.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.myEnum.EnumBonusStatus;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.utils.ColorUtils;
import com.veltatec.jxfuser.utils.DateFormatUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.brilerio.myutils.ToastUtils;
import com.veltatec.jxfuser.xBean.BonusUsedLogBean;

import org.greenrobot.eventbus.EventBus;

public class BonusUsedLogAdapter
        extends BaseRecyclerAdapter2<BonusUsedLogBean.DataBean> {

    public BonusUsedLogAdapter(Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bonus_used_history;
    }

    @Override
    protected void bindItem(ViewHolder vh, int i) {
        // The item is final so that the click lambdas set up by the binders can capture it.
        final BonusUsedLogBean.DataBean item = getDataList().get(i);
        bindNotUsed(vh, item);
        bindUsed(vh, item);
        bindExpired(vh, item);
        // This runs after the state binders and whatever the state, so a row with an unmatched
        // state still shows its expiry date.
        String formattedDate = DateFormatUtils.formatDateDotted(item.getBonus_dt1());
        String expiredPrefix = ResourceUtils.getString(R.string.profile_tip273);
        vh.setText(R.id.tv_expires_on, expiredPrefix + ":  " + formattedDate);
    }

    private void bindUsed(ViewHolder vh, BonusUsedLogBean.DataBean item) {
        // Guard clause: bindUsed only touches rows whose state equals EnumBonusStatus.Used.
        if (item.getBonusstate() != EnumBonusStatus.Used.getValue()) return;

        TextView tvStatus = (TextView) vh.getView(R.id.tv_status);
        // All three states use the same status string; they are told apart by colour and by the
        // status icon.
        tvStatus.setText(ResourceUtils.getString(R.string.profile_tip263));
        tvStatus.setTextColor(AppUtils.getColor(R.color.cACACAC));
        ImageView ivStatus = (ImageView) vh.getView(R.id.iv_bonus_status);
        ivStatus.setImageResource(R.drawable.ic_used);
        TextView tvAmount = (TextView) vh.getView(R.id.tv_bonus_amount);
        tvAmount.setTextColor(ColorUtils.getDefaultColor());
        // The amount is built as a span: the currency sign comes first, the relative size of 0.7
        // is applied in the builder chain, and the money value follows as text.
        SpanText.SpanBuilder amount = SpanText.from("¥");
        amount.relativeSize(0.7f);
        amount.text(NumberUtils.trimTrailingZeros(String.valueOf(item.getBonus_money())));
        tvAmount.setText(amount.build());
        ((TextView) vh.getView(R.id.tv_unit)).setTextColor(AppUtils.getColor(R.color.cACACAC));
        TextView tvDesc = (TextView) vh.getView(R.id.tv_bonus_title);
        tvDesc.setTextColor(AppUtils.getColor(R.color.cACACAC));
        tvDesc.setText(item.getBonus_title2());
        TextView tvAction = (TextView) vh.getView(R.id.tv_action);

        tvAction.setBackgroundResource(R.drawable.drawable_yellow_cccolor_button_bg);
        tvAction.setText(R.string.string_463);
        tvAction.setTextColor(AppUtils.getColor(R.color.white));
        // Setting the listener here replaces any listener from an earlier binding of this recycled
        // row.
        vh.itemView.setOnClickListener(v -> openOrder(item, v));
    }

    /**
     * Uses the same widgets as bindUsed but with highlight colours, a different icon and a
     * different action background and label.
     */
    private void bindNotUsed(ViewHolder vh, BonusUsedLogBean.DataBean item) {
        if (item.getBonusstate() != EnumBonusStatus.NotUse.getValue()) return;

        TextView tvStatus = (TextView) vh.getView(R.id.tv_status);
        tvStatus.setText(ResourceUtils.getString(R.string.profile_tip263));
        tvStatus.setTextColor(AppUtils.getColor(R.color.c3386FF));
        ImageView ivStatus = (ImageView) vh.getView(R.id.iv_bonus_status);
        ivStatus.setImageResource(R.drawable.ic_not_used);
        TextView tvAmount = (TextView) vh.getView(R.id.tv_bonus_amount);
        tvAmount.setTextColor(AppUtils.getColor(R.color.cFF7E97));
        SpanText.SpanBuilder amount = SpanText.from("¥");
        amount.relativeSize(0.7f);
        amount.text(NumberUtils.trimTrailingZeros(String.valueOf(item.getBonus_money())));
        tvAmount.setText(amount.build());
        ((TextView) vh.getView(R.id.tv_unit)).setTextColor(AppUtils.getColor(R.color.cFF7E97));
        TextView tvDesc = (TextView) vh.getView(R.id.tv_bonus_title);
        tvDesc.setTextColor(AppUtils.getColor(R.color.c3377FF));
        tvDesc.setText(item.getBonus_title2());
        TextView tvAction = (TextView) vh.getView(R.id.tv_action);

        tvAction.setBackgroundResource(R.drawable.bg_button_for_use);
        tvAction.setText(R.string.profile_tip175);
        tvAction.setTextColor(AppUtils.getColor(R.color.white));
        vh.itemView.setOnClickListener(v -> {
            // Closes every activity except MainActivity. It then posts the same string event that
            // RedPacketAdapter posts, so a subscriber can react once the stack is reduced.
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
            EventBus.getDefault().post("打开首页");
        });
    }

    /**
     * Styled like a used bonus, with the same grey colours and the ic_used icon, but its click
     * only shows a message.
     */
    private void bindExpired(ViewHolder vh, BonusUsedLogBean.DataBean item) {
        if (item.getBonusstate() != EnumBonusStatus.Expired.getValue()) return;

        TextView tvStatus = (TextView) vh.getView(R.id.tv_status);
        tvStatus.setText(ResourceUtils.getString(R.string.profile_tip263));
        tvStatus.setTextColor(AppUtils.getColor(R.color.cACACAC));
        ImageView ivStatus = (ImageView) vh.getView(R.id.iv_bonus_status);
        ivStatus.setImageResource(R.drawable.ic_used);
        TextView tvAmount = (TextView) vh.getView(R.id.tv_bonus_amount);
        tvAmount.setTextColor(ColorUtils.getDefaultColor());
        SpanText.SpanBuilder amount = SpanText.from("¥");
        amount.relativeSize(0.7f);
        amount.text(NumberUtils.trimTrailingZeros(String.valueOf(item.getBonus_money())));
        tvAmount.setText(amount.build());
        ((TextView) vh.getView(R.id.tv_unit)).setTextColor(AppUtils.getColor(R.color.cACACAC));
        TextView tvDesc = (TextView) vh.getView(R.id.tv_bonus_title);
        tvDesc.setTextColor(AppUtils.getColor(R.color.cACACAC));
        tvDesc.setText(item.getBonus_title2());
        TextView tvAction = (TextView) vh.getView(R.id.tv_action);
        tvAction.setBackgroundResource(R.drawable.drawable_yellow_cccolor_button_bg);
        tvAction.setText(R.string.string_463);
        tvAction.setTextColor(AppUtils.getColor(R.color.white));
        vh.itemView.setOnClickListener(v -> {
            // A "~" is appended to the localized message before it is shown.
            ToastUtils.showShortToast(ResourceUtils.getString(R.string.string_422) + "~");
        });
    }

    /**
     * Starts OrderDetailsActivity with the order id under "order_id_key", the same extra key that
     * RedPacketAdapter uses. It uses the adapter's context rather than the clicked view's.
     */
    private void openOrder(BonusUsedLogBean.DataBean item, View v) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id_key", item.getOrderid());
        context.startActivity(intent);
    }
}
