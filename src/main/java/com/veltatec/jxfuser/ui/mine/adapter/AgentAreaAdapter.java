/*
 * Shows one name per row of a list of area records, and three flags set from outside choose which
 * level of the record is shown. bindItem checks the area flag first, then street, then community,
 * so the first true flag wins. At each level the "_v" value is used unless it is null or empty,
 * and then the plain name is used. If no flag is true, tv_name is not written at all.
 */
package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.AgentAreaBean;

import java.util.List;

public class AgentAreaAdapter extends BaseRecyclerAdapter2<AgentAreaBean> {

    public AgentAreaAdapter(Context context, List<AgentAreaBean> data) {
        super(context, data);
    }

    /**
     * All three flags start false, so a setter must be called before the rows are bound.
     */
    private boolean showStreet;
    private boolean showCommunity;
    private boolean showArea;

    @Override
    public int getLayoutId() {
        return R.layout.item_agent_area;
    }

    @Override
    protected void bindItem(ViewHolder holder, int pos) {
        if(showArea){
            // Example: areaname_v "" and areaname "X" shows "X". A non-empty areaname_v would be
            // shown in place of the plain name.
            holder.setText(R.id.tv_name,dataList.get(pos).getAreaname_v()==null||"".equalsIgnoreCase(dataList.get(pos).getAreaname_v())?dataList.get(pos).getAreaname():dataList.get(pos).getAreaname_v());
        }else if(showStreet==true){
            holder.setText(R.id.tv_name, dataList.get(pos).getStreatname_v()==null||"".equalsIgnoreCase(dataList.get(pos).getStreatname_v())
                    ?dataList.get(pos).getStreatname():dataList.get(pos).getStreatname_v());
        }else if(showCommunity==true){
            holder.setText(R.id.tv_name,dataList.get(pos).getCommunity_v()==null||"".equalsIgnoreCase(dataList.get(pos).getCommunity_v())?dataList.get(pos).getCommunity() : dataList.get(pos).getCommunity_v());
        }
    }

    public void setShowArea(boolean showArea) {
        this.showArea = showArea;
    }

    public void setShowCommunity(boolean showCommunity) {
        this.showCommunity = showCommunity;
    }

    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }
}
