/*
 * Binds one group-buy order per row of item_group_order. It fills the goods image, title, status,
 * add time, count and paid total from a GroupOrderListBean, then turns the order state string into
 * the state label and the left button's text. Both use the same state test. "200" pairs the
 * wait-pay label with cancel, "210" pairs the can-verify label with refund, and any other value,
 * null included, pairs the finished label with delete. Four views forward their clicks to the
 * holder, which is where the row and its buttons are told apart.
 */
package com.veltatec.jxfuser.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.group.bean.GroupOrderListBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter2<GroupOrderListBean> {

    public OrderListAdapter(Context context, List<GroupOrderListBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_order;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        RelativeLayout itemView = (RelativeLayout)holder.getView(R.id.rela_layout);
        RoundedImageView imageView = (RoundedImageView)holder.getView(R.id.ivGoods);
        TextView titleTv = (TextView)holder.getView(R.id.textView11);
        TextView statusTv = (TextView)holder.getView(R.id.textView33);
        TextView sellerNameTv = (TextView)holder.getView(R.id.tvTime);
        TextView saleNumberTv = (TextView)holder.getView(R.id.tvNum);
        TextView priceTv = (TextView)holder.getView(R.id.tvTotalPrice);
        TextView stateTv = (TextView)holder.getView(R.id.textView40);
        TextView leftBtn = (TextView)holder.getView(R.id.textView41);
        GroupOrderListBean bean = dataList.get(position);
        GlideUtils.loadServerImage(context,imageView,bean.getProductimage());
        titleTv.setText(bean.getProductname());
        statusTv.setText(bean.getOrderStatus());
        sellerNameTv.setText(context.getString(R.string.order_addtime)+bean.getDt0_s());
        // A total_num of 3 shows as the buycountcolon text, then a full-width colon, then 3.
        saleNumberTv.setText(context.getString(R.string.buycountcolon) +"："+bean.getTotal_num());
        // The paid total gets a full-width colon and a ¥ sign, so a total_pay of "25.00" ends in
        // "：¥25.00".
        priceTv.setText(context.getString(R.string.order_pay_price)+"：¥"+bean.getTotal_pay());
        // TextUtils.equals is null-safe, so a missing state counts as not payable and falls
        // through to the finished label and the delete button.
        boolean canPay = TextUtils.equals(bean.getOrderstate1(),"200");

        // This is a nested choice: "200" gives wait-pay, "210" gives can-verify, and anything else
        // gives has-finished.
        stateTv.setText(context.getString(canPay?R.string.order_state_waitpay:(TextUtils.equals(bean.getOrderstate1(),"210")?R.string.order_state_can_vertify:R.string.order_state_has_finished)));
        // A payable order offers cancel, a paid one (210) refund, and every other state delete, as
        // the click handler reads the same state to know which action the button means.
        leftBtn.setText(context.getString(canPay? R.string.cancel
                : TextUtils.equals(bean.getOrderstate1(), "210") ? R.string.order_refund : R.string.delete_order));
        // The holder is the listener for all four views, so whatever handles its clicks must check
        // which view fired.
        itemView.setOnClickListener(holder);
        titleTv.setOnClickListener(holder);
        stateTv.setOnClickListener(holder);
        leftBtn.setOnClickListener(holder);
    }
}
