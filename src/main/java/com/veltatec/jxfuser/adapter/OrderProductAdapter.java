/*
 * Binds one ordered product per BuyInfo into order_product_item: name, quantity, image, a price
 * block and optional spec tags. A style of 1, fixed in the constructor, wraps the name in the
 * show_free format string. Prices are row totals, the unit price times the parsed sellcount. A
 * struck-through original total is added only when the original unit price is higher.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.ViewHolder;

import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderProductAdapter extends BaseListAdapter<BuyInfo> {

    /**
     * Set only through the constructor: 1 selects the show_free name format, and any other value
     * shows the plain name.
     */
    private int style;
    public OrderProductAdapter(Context context, List<BuyInfo> list
            , int style) {
        super(context, list, R.layout.order_product_item);
        this.style = style;
    }

    @Override
    protected void convert(ViewHolder holder, BuyInfo buyInfo) {
        try{
            TextView tv_origin_price = (TextView)holder.getViewById(R.id.tv_origin_price);
            RoundedImageView riv_product_logo = (RoundedImageView) holder.getViewById(R.id.riv_product_logo);
            holder.setText2(R.id.product_name, style == 1 ?
                    context.getResources().getString(R.string.show_free,AppUtils.nullToEmpty(buyInfo.getProductname())) :
                    AppUtils.nullToEmpty(buyInfo.getProductname()));
            holder.setText2(R.id.cardnum, "x"+ buyInfo.sellcount);
            // The image URL is the app image base with productimage appended directly, with no
            // separator added.
            String godsImage = UserApp.getImageBase()+ buyInfo.productimage;
            GlideUtils.loadContextImageWithPlaceholder(context, godsImage, riv_product_logo, R.drawable.default_loading);

            //商品各种 标签，标签价格等
            double sellprice = NumberUtils.stringToDouble(buyInfo.sellprice);//现价
            double sellprice0 = NumberUtils.stringToDouble(buyInfo.sellprice0);
            int number = NumberUtils.stringToInt(buyInfo.sellcount);
            Logger.d("count:"+number+"sellprice:"+sellprice+" sellprice0:"+sellprice0);
            // Example: sellprice "9.9", sellprice0 "12" and sellcount "2" give totals 19.8 and 24.
            // The first line shows the current total and the second the original total, struck
            // through in grey.
            if(sellprice0 > sellprice){
                double p1 = sellprice * number;//现价
                double p2 = sellprice0 * number;//原价
                SpanText.SpanBuilder spanBuilder =
                        SpanText.from("¥");
                spanBuilder.relativeSize(0.78f);
                spanBuilder.text(NumberUtils.formatDoubleTrim(p1));
                spanBuilder.text("\n");
                spanBuilder.text("¥"+NumberUtils.formatDoubleTrim(p2));
                spanBuilder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(),R.color.txt_color_999));
                spanBuilder.relativeSize(0.67f);
                spanBuilder.strikethrough();
                holder.setText3(R.id.product_price,spanBuilder.build());
                tv_origin_price.setVisibility(View.VISIBLE);
            }else{
                // Only the current total is shown, with trailing zeros trimmed from the formatted
                // value, and the original price label is hidden.
                double p1 = sellprice * number;//现价
                SpanText.SpanBuilder spanBuilder =
                        SpanText.from("¥");
                spanBuilder.relativeSize(0.78f);
                spanBuilder.text(NumberUtils.trimTrailingZeros(NumberUtils.formatDoubleTrim(p1)));
                holder.setText3(R.id.product_price,spanBuilder.build());
                tv_origin_price.setVisibility(View.GONE);
            }

            String specTags = buyInfo.getSpecTags();
            String tagsV = buyInfo.getTags_v();
            // Without spec tags the tag view is hidden; both branches set visibility, so the
            // result depends only on this item.
            if(!StringUtils.isEmpty(specTags)){
                // An empty tags_v falls back to specTags, and translateOrFallback then receives
                // specTags together with that fallback.
                if (com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tagsV).isEmpty()) {
                    tagsV = specTags;
                }
                holder.setText2(R.id.product_tags,StringTranslator.translateOrFallback(specTags, tagsV));
                holder.getViewById(R.id.product_tags).setVisibility(View.VISIBLE);
            }else{
                holder.getViewById(R.id.product_tags).setVisibility(View.GONE);
            }

        }catch (Exception e){
            // Any exception while binding is logged, and views not yet set keep their previous
            // content.
            Logger.e(e, "e");
        }

    }
}
