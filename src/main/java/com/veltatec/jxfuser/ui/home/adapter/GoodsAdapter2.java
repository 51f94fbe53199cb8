/*
 * Fills each cell of a seller's product grid with image, name and a styled price, and opens
 * SellerActivity for that product when tapped. The base list adapter inflates item_goods2 and
 * calls convert for each product. Products with specs show either a bold current price beside a
 * struck-out gray original or a starting price marked 起; products without specs use their own
 * price text.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpanText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.List;

/**
 * 商品的图片，名称，价格，原价
 */
public class GoodsAdapter2 extends BaseListAdapter<GoodsData> {
    private final Context context;

    public GoodsAdapter2(Context context, List<GoodsData> list) {
        super(context, list, R.layout.item_goods2);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsData goods) {

        RoundedImageView imageView = (RoundedImageView) holder.getViewById(R.id.ivImage);
        String imgUrl = UserApp.getImageBase() + goods.productimage;
        GlideUtils.loadContextImageWithPlaceholder(context, imgUrl, imageView, R.drawable.animation_loading_list_empty);
        holder.setText2(R.id.tvName, AppUtils.nullToEmpty(goods.getProductname()));
        CharSequence str;
        int size = goods.getSpecList().size();
        if (size > 0) {
            // sellprice must be non-null here. When it differs from sellprice0, for example 12
            // against 15, the cell shows ¥12 in bold and then the minimum original spec price,
            // smaller, gray and struck through; equal prices show the starting price followed by
            // 起.
            if (!goods.sellprice.equals(goods.sellprice0)) {
                str = SpanText.from("\u00A5")
                        .relativeSize(0.79f)
                        .text(goods.getSellprice())
                        .bold()
                        .text("  ")
                        .text("\u00A5" + goods.getMinSpecPrice0())
                        .foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.lightgray2))
                        .relativeSize(0.72f)
                        .strikethrough()
                        .build();
            } else {
                str = SpanText.from("\u00A5")
                        .relativeSize(0.79f)
                        .text(goods.getStartingPrice())
                        .bold()
                        .text("起")
                        .foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.lightgray2))
                        .relativeSize(0.72f)
                        .build();
            }

        } else {
            str = goods.getItemStrPrice();
        }
        holder.setText3(R.id.tvPrice, str);
        // Set on every convert, so a recycled cell opens the product now bound to it; the extras
        // carry the seller id and the product id under these key strings.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SellerActivity.class);
                intent.putExtra("seller_id_key",goods.getSellerID());
                intent.putExtra("sellre_goods_id_key",goods.productid);
                context.startActivity(intent);
            }
        });

    }
}
