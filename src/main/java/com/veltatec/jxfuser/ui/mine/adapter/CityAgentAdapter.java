/*
 * Shows a two-level list: one group per city, with the city name as the group header and one child
 * row per agent of that city. Groups have no footers. The grouped adapter library asks for counts
 * and layouts through the overrides here and calls the bind methods with group and child
 * positions. Both city and agent names prefer the "_v" value and fall back to the plain name when
 * it is null or empty.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.bean.CityAgentListBean;

import java.util.List;

public class CityAgentAdapter extends GroupedRecyclerViewAdapter {

    public CityAgentAdapter(Context context, List<CityAgentListBean> citys) {
        super(context);
        this.cities = citys;
    }

    @Override
    public int getGroupCount() {
        // A null city list gives zero groups instead of failing.
        return cities == null ? 0 : cities.size();
    }

    /**
     * The reference passed to the constructor is stored, so later changes to that list are what
     * the adapter reads.
     */
    private List<CityAgentListBean> cities;


    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {

        // Every group has a header and none has a footer, which is why getFooterLayout can return
        // 0 and the footer bind method is empty.
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_agent_area;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_agent_city;
    }


    @Override
    public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
        // Example: an agentname_v of "" shows getAgentname(); any non-empty value is shown as it
        // is.
        String agentname_v = cities.get(groupPosition).getAgent().get(childPosition).getAgentname_v();
        holder.setText(R.id.tv_name,
                agentname_v==null||"".equalsIgnoreCase(agentname_v)?
                cities.get(groupPosition).getAgent().get(childPosition).getAgentname():agentname_v);
    }

    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
        String cityname_v = cities.get(groupPosition).getCityname_v();
        holder.setText(R.id.tv_city_name, cityname_v==null||"".equalsIgnoreCase(cityname_v)?
                cities.get(groupPosition).getCityname():cityname_v);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A city whose agent list is null has no child rows, but its header is still shown.
        return cities.get(groupPosition).getAgent() == null ? 0 :
                cities.get(groupPosition).getAgent().size();
    }
}
