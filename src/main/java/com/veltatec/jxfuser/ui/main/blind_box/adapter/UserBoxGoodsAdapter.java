/*
 * Shows the user's box prize records as rows of prize name and time. Tapping a row's details icon
 * opens OrderDetailsActivity for that row's order.
 */
package com.veltatec.jxfuser.ui.main.blind_box.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxGoodsListBean;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;

public class UserBoxGoodsAdapter extends BaseRecyclerAdapter2<UserBoxGoodsListBean> {

    public UserBoxGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Sends the row's order id under the "order_id_key" extra. The position is captured when the
     * row is bound, so it refers to the list as it was at that bind.
     */
    private void openOrderDetails(int position, View view) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailsActivity.class);
        intent.putExtra("order_id_key", dataList.get(position).getOrderid());
        context.startActivity(intent);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivDetails = holder.getView(R.id.iv_details);

        tvName.setText(dataList.get(position).getPrizename());
        tvTime.setText(dataList.get(position).getDt0_s());

        ivDetails.setOnClickListener(v -> openOrderDetails(position, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_box_goods_item;
    }
}
