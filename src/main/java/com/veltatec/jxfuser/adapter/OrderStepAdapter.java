/*
 * Draws an order's progress as a vertical list of steps, each a TextPair of a title (first) and a
 * time in seconds (second). The constructor maps a status code to the index of the current step.
 * Rows before that index are drawn as done, the current row is highlighted with its time, and
 * later rows are drawn as pending with a gray divider. The divider's layout background is cached
 * on the view so recycled rows can restore it after a pending row recolored it.
 */
package com.veltatec.jxfuser.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DateUtils;
import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.order.bean.TextPair;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderStepAdapter extends BaseRecyclerAdapter2<TextPair> {


    /**
     * Stays 0 for codes not listed in the constructor, such as negative values or 15.
     */
    private int selectedIndex = 0;
    private int stepStatus;


    public OrderStepAdapter(List<TextPair> data, String ss) {
        super(data);
        stepStatus = NumberUtils.stringToInt(ss);
        // Maps the code to a step index: 0 to 0, 10 to 1, 20 to 2, 30 or 31 to 3, 40 to 4, 50 to
        // 5, and anything from 60 up to 7. With fewer than eight rows, a code of 60 or more marks
        // every row as done.
        if (stepStatus == 0) {
            selectedIndex = 0;
        } else if (stepStatus == 10) {
            selectedIndex = 1;
        } else if (stepStatus == 20) {
            selectedIndex = 2;
        } else if (stepStatus == 31 || stepStatus == 30) {
            selectedIndex = 3;
        } else if (stepStatus == 40) {
            selectedIndex = 4;
        } else if (stepStatus == 50) {
            selectedIndex = 5;
        }else if (stepStatus >= 60) {
            selectedIndex = 7;
        }
    }

    @Override
    protected void bindItem(final ViewHolder holder, final int position) {
        ImageView state_image = (ImageView) holder.getView(R.id.state_image);

        TextView title_tv = (TextView) holder.getView(R.id.step_title_tv);
        TextView time_tv = (TextView) holder.getView(R.id.time_tv);
        View divider = holder.getView(R.id.divider);
        // On first bind, stores the divider's original background state under the divider's own
        // id. A plain Object is stored when there is none, so the tag is non-null and the caching
        // is not repeated.
        if (divider.getTag(R.id.divider) == null) {
            Drawable.ConstantState bgState = divider.getBackground() == null ? null : divider.getBackground().getConstantState();
            divider.setTag(R.id.divider, bgState == null ? new Object() : bgState);
        }
        Object defaultBg = divider.getTag(R.id.divider);
        // Restores a fresh copy of the original background each bind, undoing the gray color a
        // pending row may have set on this recycled view.
        divider.setBackground(defaultBg instanceof Drawable.ConstantState ? ((Drawable.ConstantState) defaultBg).newDrawable() : null);
        divider.setVisibility(View.VISIBLE);
        // The last step hides its divider but keeps its space, so row heights match.
        if (position == getItemCount() - 1) {
            divider.setVisibility(View.INVISIBLE);
        }

        time_tv.setVisibility(View.GONE);
        if (position == selectedIndex) {
            state_image.setImageResource(R.drawable.icon_selected_1);
            title_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_main_text_color));
            time_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_sec_text_color));
            time_tv.setVisibility(View.VISIBLE);
        } else {
            // Steps before the current one use the selected icon and show their time.
            if (selectedIndex > position) {
                title_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_main_text_color));
                time_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_sec_text_color));
                state_image.setImageResource(R.drawable.icon_selected_1);
                time_tv.setVisibility(View.VISIBLE);
            } else {
                title_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_main_text_color));

                state_image.setImageResource(R.drawable.icon_select1);
                time_tv.setVisibility(View.GONE);
                // Only pending steps replace the divider background with a solid gray.
                divider.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray8));
            }
        }
        title_tv.setText(AppUtils.nullToEmpty(dataList.get(position).first));

        // The time is in seconds and is multiplied by 1000 for the formatter; a value that is not
        // positive leaves the time text empty.
        long time = NumberUtils.stringToLong(dataList.get(position).second);
        Logger.d(dataList.get(position).second + "time:" + time);
        if (time > 0) {
            time_tv.setText(AppUtils.nullToEmpty(DateUtils.formatWithPattern(time * 1000, "MM月dd日 HH:mm")));
        } else {
            time_tv.setText("");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.order_step_item;
    }


}
