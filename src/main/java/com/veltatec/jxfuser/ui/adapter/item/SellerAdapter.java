/*
 * Binds each seller's name and address into the seller-info row layout.
 */
package com.veltatec.jxfuser.ui.adapter.item;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;

import java.util.List;

public class SellerAdapter extends BaseRecyclerAdapter2<SellerInfo> {

    public SellerAdapter(List<SellerInfo> list) {
        super(list);
    }

    @Override
    protected void bindItem(BaseRecyclerAdapter2<SellerInfo>.ViewHolder holder, int position) {
        SellerInfo item = dataList.get(position);
        // Only the address goes through nullToEmpty; the name is set as getSellername returns it.
        holder.setText(R.id.seller_name, item.getSellername());
        holder.setText(R.id.seller_address, AppUtils.nullToEmpty(item.selleraddress));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seller_info;
    }
}
