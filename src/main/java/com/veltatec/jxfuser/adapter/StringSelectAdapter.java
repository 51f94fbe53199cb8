/*
 * Shows a list of strings with a selection mark, highlighting rows that equal the single selected
 * value.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.List;

public class StringSelectAdapter extends com.veltatec.jxfuser.base.BaseListAdapter<String> {

    /**
     * Starts as an empty string and is replaced through setSelected, which redraws the list.
     */
    private String selected = "";

    public StringSelectAdapter(Context context, List<String> data) {
        super(context, data, R.layout.object_select_item);
    }

    public String getSelected() {
        return selected;
    }

    @Override
    protected void convert(ViewHolder holder, String data) {
        ImageView check_image = (ImageView) holder.getViewById(R.id.check_image);
        holder.setText3(R.id.name_tv, AppUtils.nullToEmpty(data));
        // Compared by value, so duplicate strings in the list are all marked as selected together.
        if (data.equals(selected)) {
            check_image.setImageResource(R.drawable.icon_selected_1);
        } else {
            check_image.setImageResource(R.drawable.icon_select1);
        }

    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
