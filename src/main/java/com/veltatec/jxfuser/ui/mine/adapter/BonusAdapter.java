/*
 * Shows money vouchers as cards and tracks which one the user has picked. bindItem builds each
 * card from a BonusData entry: the amount, a usage condition, the validity date, and colours and
 * images chosen by isUnAvailableUse and the isSel flag. selectItem keeps at most one isSel flag
 * true and refreshes only the affected rows with a payload, while onTotalChanged rebinds every
 * row.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.List;

public class BonusAdapter extends BaseRecyclerAdapter2<BonusBean.BonusData> {
    /**
     * Used for colour lookups while binding.
     */
    private final Activity activity;

    public BonusAdapter(Activity activity, List<BonusBean.BonusData> items) {
        super(items);
        this.activity = activity;
    }

    public void onSearchChanged(String keyword) {

    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        LinearLayout contentLayout = holder.getView(R.id.ll_bound_content);
        RoundedImageView bgView = holder.getView(R.id.iv_edit_bound_bg);
        TextView amountText = holder.getView(R.id.item_amount_text);
        TextView infoText = holder.getView(R.id.item_text_info);
        TextView title2Text = holder.getView(R.id.item_bonus_title2);
        TextView availableText = holder.getView(R.id.item_bonus_available);
        ImageView checkView = holder.getView(R.id.iv_bonus_selected);

        // The amount reads as a "¥" sign at 60% size followed by bonus_money with trailing zeros
        // trimmed, in bold.
        SpanText.SpanBuilder bonusBuilder = SpanText.from("¥");
        bonusBuilder.relativeSize(0.6f);
        bonusBuilder.text(NumberUtils.trimTrailingZeros(dataList.get(position).bonus_money));
        bonusBuilder.bold();
        SpannableStringBuilder spannableStringBuilder = bonusBuilder.build();

        // enabledIndex false hides the whole content block of the row.
        contentLayout.setVisibility(dataList.get(position).enabledIndex ? View.VISIBLE : View.GONE);
        amountText.setText(spannableStringBuilder);
        // A non-empty title1 takes the place of the usage condition, so the availability text is
        // cleared to avoid stale text in a recycled row.
        if (!TextUtils.isEmpty(dataList.get(position).getBonus_title1())) {
            infoText.setText(AppUtils.nullToEmpty(dataList.get(position).getBonus_title1()));
            availableText.setText("");
        } else {
            infoText.setText("");
            // With no title1, amount_start decides the line: above zero it reads full_use_count,
            // the amount from formatDoubleTrim and money_unit; zero or less shows un_full_use.
            double dd = NumberUtils.stringToDouble(dataList.get(position).amount_start);
            String msg = dd > 0 ? String.format(ResourceUtils.getString(R.string.full_use_count) + "%s" + ResourceUtils.getString(R.string.money_unit), NumberUtils.formatDoubleTrim(dd)) : ResourceUtils.getString(R.string.un_full_use);
            availableText.setText(msg);
        }
        title2Text.setText(AppUtils.nullToEmpty(dataList.get(position).getBonus_title2()));
        // bonus_dt9_u holds seconds since the epoch, multiplied by 1000 for the millisecond date
        // formatter, shown as yyyy-MM-dd after the effective_period label.
        holder.setText(R.id.item_available_text, ResourceUtils.getString(R.string.effective_period) + "  " + DateUtils.formatWithPattern(NumberUtils.stringToLong(dataList.get(position).bonus_dt9_u) * 1000L, "yyyy-MM-dd"));

        long current = System.currentTimeMillis();
        // Unusable vouchers get grey text and the unavailable background. The check icon shows as
        // unselected in this branch.
        if (dataList.get(position).isUnAvailableUse()) {

            amountText.setTextColor(activity.getResources().getColor(R.color.colorCardBgUnAvailableText));
            infoText.setTextColor(activity.getResources().getColor(R.color.colorCardBgUnAvailableText));
            title2Text.setTextColor(activity.getResources().getColor(R.color.colorCardBgUnAvailableText));
            availableText.setTextColor(activity.getResources().getColor(R.color.colorCardBgUnAvailableText));
            checkView.setImageResource(R.mipmap.select1_no);
            bgView.setImageResource(R.mipmap.card_bg_un_available);
        } else {
            // Available cards use red info and condition text, and the check icon follows isSel.
            amountText.setTextColor(activity.getResources().getColor(R.color.ave_price_normal));
            infoText.setTextColor(activity.getResources().getColor(R.color.colorRed));
            title2Text.setTextColor(activity.getResources().getColor(R.color.colorCardBgUnAvailableText));
            availableText.setTextColor(activity.getResources().getColor(R.color.colorRed));
            int imgRes = R.mipmap.select1_no;
            if (dataList.get(position).isSel()) {
                imgRes = R.mipmap.select1_yes;
            }
            checkView.setImageResource(imgRes);
            bgView.setImageResource(R.mipmap.card_bg_available);
        }
    }

    /**
     * -1 means no selection and is ignored. Every flag is cleared before one is set, so at most
     * one voucher is selected. The previously selected row and the new position are notified.
     */
    public void selectItem(int position) {
        if (position == -1) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSel) {
                dataList.get(i).isSel = false;
                notifyItemChanged(i, 0);
            }
        }
        dataList.get(position).isSel = true;
        notifyItemChanged(position, 0);
    }

    public void onTotalChanged(double total) {
        // Rebinds every row so each card redraws from its current data.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_bonus;
    }

}
