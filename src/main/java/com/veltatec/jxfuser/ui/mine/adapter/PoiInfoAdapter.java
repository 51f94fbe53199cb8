/*
 * Lists map points of interest by name, one per row, with the whole row registered as a click
 * view; getItem returns the PoiInfo at a position to the caller.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;

import java.util.List;

public class PoiInfoAdapter extends BaseRecyclerAdapter2<PoiInfo> {
    public PoiInfoAdapter(List<PoiInfo> items) {
        super(items);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        View divider = holder.getView(R.id.home_divider);
        holder.setText(R.id.tv_map_address_title, dataList.get(position).name);
        // The last row hides its divider but keeps its space, since INVISIBLE is used rather than
        // GONE, so row heights stay equal.
        divider.setVisibility(position == dataList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // A tap on the row goes to the ViewListener given to setViewListener.
        holder.addClickView(holder.getItemView());
    }

    public PoiInfo getItem(int position) {
        // No range check; the position must be inside the list.
        return dataList.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_map_addres;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
