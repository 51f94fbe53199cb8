package com.veltatec.jxfuser.ui.mine.adapter;

import android.content.Context;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;

import java.util.List;

/**
 * Saved addresses to pick from: the address and, below it, the contact's name and phone. A tap on
 * a row goes to the ViewListener given to setViewListener.
 */
public class AddressListAdapter extends BaseRecyclerAdapter2<AddressBean> {

    public AddressListAdapter(Context context, List<AddressBean> addresses) {
        super(context, addresses);
    }

    public AddressBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_list;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        AddressBean address = dataList.get(position);
        holder.setText(R.id.tv_item_address, AppUtils.nullToEmpty(address.getAddr1()) + AppUtils.nullToEmpty(address.getAddr3()));
        holder.setText(R.id.tv_item_address_contacts, AppUtils.nullToEmpty(address.getName()) + "  " + AppUtils.nullToEmpty(address.getMobile()));
        holder.addClickView(holder.getItemView());
    }
}
