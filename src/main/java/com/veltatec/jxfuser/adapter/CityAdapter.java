package com.veltatec.jxfuser.adapter;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.CityBean;

import java.util.List;

/** A list of city names; a tap on a row goes to the ViewListener given to setViewListener. */
public class CityAdapter extends BaseRecyclerAdapter2<CityBean> {

    public CityAdapter(List<CityBean> cities) {
        super(cities);
    }

    public CityBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_city;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        holder.setText(R.id.tv_item_city_name, dataList.get(position).name);
        holder.addClickView(holder.getItemView());
    }
}
