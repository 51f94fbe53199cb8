/*
 * Shows a list of hot-selling sellers, each cell sized from the screen width, with name, image and
 * order counts. bindHeader should run first: it stores the section title, shows or hides the
 * header, wires the more button once and supplies the list. A tap on a cell or on more opens
 * PreferentialActivity with a fixed action target, the stored title and either the seller id or
 * null.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.PreferentialActivity;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;

import java.util.List;

/**
 * 热销店铺
 */
public class HotSellerAdapter extends BaseRecyclerAdapter2<SellerInfo> {
    /**
     * Title sent with every opened list; empty until bindHeader sets it.
     */
    private String title = "";

    public HotSellerAdapter(Context context) {
        super(context);
    }

    /**
     * Both click paths end here; the more button passes a null seller_id.
     */
    private void openSellerList(String seller_id) {
        Intent intent = new Intent(getContext(), PreferentialActivity.class);
        intent.putExtra("action_target", "info3_hotseller_seller_list4");
        intent.putExtra("action_type", "0");
        intent.putExtra("myTitle", title);
        intent.putExtra("seller_id", seller_id);
        getContext().startActivity(intent);
    }

    private void onSellerClick(SellerInfo s, View view) {
        openSellerList(s.sellerid);
    }

    private void onMoreClick(View view) {
        openSellerList(null);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        ImageView ivImage = holder.findView(R.id.ivSellerImage);
        TextView tvSendOrderTime = (TextView) holder.getView(R.id.tvSendOrderTime);
        // Width is the screen width divided by 3.8, truncated, so a 1080 px screen gives 284 px
        // per cell.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels / 3.8);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        final SellerInfo s = getDataList().get(position);
        holder.setText(R.id.tvSellerName, s.getSellername());//名字
        GlideUtils.loadServerImage(getContext(), ivImage, s.sellerimage);
        int monthlyOrders = NumberUtils.stringToInt(s.getSellerorders_monthly());
        // The order count picks the label: below 20 a fixed text, 20 to 199 the exact count with
        // two suffixes, 200 and above 80% of the count truncated, so 250 shows 200.
        if (monthlyOrders < 20) {
            tvSendOrderTime.setText(ResourceUtils.getString(R.string.wx_most_20));
        } else if (monthlyOrders < 200) {
            tvSendOrderTime.setText(getContext().getString(R.string.hint_monthly_order) + monthlyOrders + ResourceUtils.getString(R.string.unit_ge) + ResourceUtils.getString(R.string.zhuo_20_200));
        } else {
            tvSendOrderTime.setText(getContext().getString(R.string.hint_monthly_order) + ((int) (monthlyOrders * 0.8)) + ResourceUtils.getString(R.string.unit2));
        }
        holder.setText(R.id.tvMonthSales, getContext().getString(R.string.hint_month_order) + monthlyOrders);//月销量

        holder.itemView.setOnClickListener(v -> onSellerClick(s, v));
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    /**
     * A null list leaves everything unchanged, and an empty one hides the title block.
     * hasOnClickListeners keeps repeated calls from attaching the more listener again. The method
     * ends by handing the list to setDataList.
     */
    public void bindHeader(View view, List<SellerInfo> list, String title) {
        if (list == null)
            return;
        this.title = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(title);
        View llTitleSlod = view.findViewById(R.id.llTitleSlod);
        llTitleSlod.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);//如果数据为空，则隐藏标题
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(title));

        View rlMoreWrap = view.findViewById(R.id.rlMoreWrap);
        if (!rlMoreWrap.hasOnClickListeners()) {
            rlMoreWrap.setOnClickListener(v -> onMoreClick(v));
        }
        setDataList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_seller;
    }
}
