/*
 * Fills the hot-city grid: the base list adapter recycles each cell through ViewHolder and passes
 * it here with its entry, and the cell shows that entry's agent name.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.bean.HotCityBean;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.List;

/** The hot-city grid: one cell with the agent's name per city. */
public class HotCityAdapter extends BaseListAdapter<HotCityBean.HotCityBean2> {

    public HotCityAdapter(Context context, List<HotCityBean.HotCityBean2> cities) {
        super(context, cities, R.layout.item_hot_city);
    }

    @Override
    protected void convert(ViewHolder holder, HotCityBean.HotCityBean2 item) {
        holder.setText3(R.id.item_gridview_cyb_change_city_tv, item.getAgentname());
    }
}
