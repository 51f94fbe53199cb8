/*
 * Binds each BonusData entry to a list row: a title, a condition text, the amount with a ¥ prefix,
 * an expiry date and an action button. The condition text depends on whether bonus_money9 differs
 * from bonus_money and on amount_start. The button's state depends on whether bonus_take_or_use is
 * "1". Tapping the button of any other entry reports the row position to the listener, then flips
 * the row.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.florent37.viewanimator.AnimationListener;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.BonusBean;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.List;

public class BonusAdapter extends BaseRecyclerAdapter2<BonusBean.BonusData> {

    /**
     * Optional; it stays null until setOnItemClickListener is called, and the click handler checks
     * for null before using it.
     */
    private BonusItemListener bonusItemListener;

    public BonusAdapter(Context context, List<BonusBean.BonusData> dataList) {
        super(dataList);
    }

    /** Told the position of a row whose button was tapped while its bonus was not yet taken. */
    public interface BonusItemListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(BonusItemListener bonusItemListener) {
        this.bonusItemListener = bonusItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_item;
    }

    @Override
    protected void bindItem(BaseRecyclerAdapter2<BonusBean.BonusData>.ViewHolder holder, int position) {
        TextView btnUseBonus = holder.getView(R.id.use_bonus);

        holder.setText(R.id.tv_bonus_title,
                AppUtils.nullToEmpty(dataList.get(position).getBonus_title1()));

        //金额
        String money = dataList.get(position).bonus_money;
        // Differing bonus_money9 and bonus_money select the fixed-label branch, and equal values
        // select the spending-threshold text; bonus_money9 is dereferenced here, so it must not be
        // null.
        if (!dataList.get(position).bonus_money9.equals(dataList.get(position).bonus_money)) {

            holder.setText(R.id.tv_bonus_desc, "手气红包");
            // In this branch the amount is replaced by "?" only while bonus_take_or_use is "0";
            // any other value, including "1", shows bonus_money.
            if ("0".equals(dataList.get(position).bonus_take_or_use)) {
                money = "?";
            }
        } else {
            double amountStart = NumberUtils.stringToDouble(dataList.get(position).amount_start);
            // A threshold above zero is written into the description: a parsed 30.0 fills the %s
            // slot with formatDoubleTrim(30.0) between the less and le strings. Zero or below
            // shows the noLimit text instead.
            if (amountStart > 0) {
                String desc = String.format(ResourceUtils.getString(R.string.less) + "%s"
                        + ResourceUtils.getString(R.string.le) + ResourceUtils.getString(R.string.fullOff),
                        NumberUtils.formatDoubleTrim(amountStart));
                holder.setText(R.id.tv_bonus_desc, desc);
            } else {
                holder.setText(R.id.tv_bonus_desc, ResourceUtils.getString(R.string.noLimit));
            }
        }
        SpanText.SpanBuilder bonus_money = SpanText.from("¥");
        bonus_money.text(NumberUtils.trimTrailingZeros(money));
        bonus_money.relativeSize(1.5f);
        bonus_money.bold();
        holder.setText(R.id.tv_bonus_money, bonus_money.build());

        // bonus_dt9_u is read as seconds and multiplied by 1000 to give milliseconds, so a parsed
        // 86400 becomes 86,400,000 before it is formatted as yyyy-MM-dd.
        String expire_dt = DateUtils.formatWithPattern(
                NumberUtils.stringToLong(dataList.get(position).bonus_dt9_u)*1000L,
                "yyyy-MM-dd");
        holder.setText(R.id.tv_due, ResourceUtils.getString(R.string.dueTo) + "  " + expire_dt);


        btnUseBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未被领取,点击
                if ("1".equals(dataList.get(position).bonus_take_or_use)) {
                    return;
                }

                // The listener gets the click before the animation starts.
                if (bonusItemListener != null) {
                    bonusItemListener.onItemClick(holder.getAdapterPosition());
                }

                // The flip runs in two 400 ms halves. The row first turns from 0 to 90 degrees,
                // edge-on. Only when that half stops does the second turn it from -90 back to 0,
                // so the row faces front again after 800 ms.
                final AnimationBuilder viewAnimator = ViewAnimator
                        .animate(holder.getItemView())
                        .rotationY(0, 90)
                        .duration(400);

                viewAnimator.onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator.animate(holder.getItemView())
                                .rotationY(-90, 0)
                                .duration(400)
                                .start();
                    }
                });
                viewAnimator.start();

            }
        });

        // The label is reset on every bind because rows are recycled, and a previous entry may
        // have left the taken label on this button.
        btnUseBonus.setText(ResourceUtils.getString(R.string.bonus_use));

        if ("1".equals(dataList.get(position).bonus_take_or_use)) {
            btnUseBonus.setText(ResourceUtils.getString(R.string.bonus_chaeked));
            // This must come after the setOnClickListener call above, since setting a click
            // listener makes an Android view clickable again.
            btnUseBonus.setClickable(false);
            btnUseBonus.setBackgroundDrawable(
                    com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(11),
                            ContextCompat.getColor(AppUtils.getAppContext(),
                                    R.color.mainBg)));

        } else {
            //普通状态
            btnUseBonus.setClickable(true);
            btnUseBonus.setBackgroundDrawable(
                    com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(11),
                            ContextCompat.getColor(AppUtils.getAppContext(),
                                    R.color.backgroundColor)));
        }


    }
}
