/*
 * Binds one group-buy product per row of item_group_product from a GroupProductListBean: image,
 * name, seller name, sales count and a price line built with SpanText. Prices arrive as strings
 * and are only concatenated, never parsed. The whole row view is registered with the holder as a
 * click view.
 */
package com.veltatec.jxfuser.group.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brilerio.myutils.SpanText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.group.bean.GroupProductListBean;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter2<GroupProductListBean> {
    public ProductListAdapter(Context context, List<GroupProductListBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        RoundedImageView imageView = (RoundedImageView)holder.getView(R.id.image_view);
        TextView titleTv = (TextView)holder.getView(R.id.textView11);
        TextView sellerNameTv = (TextView)holder.getView(R.id.textView38);
        TextView priceTv = (TextView)holder.getView(R.id.textView35);
        TextView saleNumberTv = (TextView)holder.getView(R.id.textView37);
        GroupProductListBean bean = dataList.get(position);
        GlideUtils.loadServerImage(context,imageView,bean.getProductimage());
        titleTv.setText(bean.getProductname());
        sellerNameTv.setText(bean.getSellername());
        // The label and the number are joined with no separator between them.
        saleNumberTv.setText(context.getString(R.string.has_sale)+bean.getNumsales());

        // With sellprice "12" and sellprice0 "15", the built text reads "¥12   ¥15". The 0.7 size,
        // price colour and strikethrough calls follow the second ¥ piece, so reordering the text()
        // calls changes which piece they sit next to.
        SpanText.SpanBuilder builder = SpanText.from("¥");
        builder.relativeSize(0.8f);
        builder.text(bean.getSellprice());
        builder.text("   ");
        builder.text("¥"+bean.getSellprice0());
        builder.relativeSize(0.7f);
        builder.foregroundColor(context.getResources().getColor(R.color.groupPriceColor3));
        builder.strikethrough();
        priceTv.setText(builder.build());
        holder.addClickView(holder.getItemView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_product;
    }
}
