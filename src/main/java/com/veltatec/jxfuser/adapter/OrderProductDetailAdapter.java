/*
 * Binds one product per BuyInfo into order_product_detail_item. Style 1 marks a gift: the name
 * uses show_free and gets a gift icon, while quantity and spec tags are hidden. The current total,
 * the unit price times sellcount, always fills product_price. A struck-through original total
 * appears only when the original unit price is above the current one. Unlike OrderProductAdapter,
 * the style can be changed later through setStyle.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.ViewHolder;

import com.orhanobut.logger.Logger;

import java.util.List;

public class OrderProductDetailAdapter extends BaseListAdapter<BuyInfo> {

    private int style;

    public OrderProductDetailAdapter(Context context, List<BuyInfo> list
            , int style) {
        super(context, list, R.layout.order_product_detail_item);
        this.style = style;
    }

    @Override
    protected void convert(ViewHolder holder, BuyInfo buyInfo) {

        double sellprice;
        double sellprice0;
        int buynumber;
        try{
            TextView product_name = (TextView) holder.getViewById(R.id.product_name);
            TextView cardnum = (TextView) holder.getViewById(R.id.cardnum);
            TextView tv_tips = (TextView) holder.getViewById(R.id.product_tags);
            TextView rmb_price = (TextView) holder.getViewById(R.id.tv_origin_price);

            product_name.setText(style == 1 ?
                    context.getResources().getString(R.string.show_free, AppUtils.nullToEmpty(buyInfo.getProductname())) :
                    AppUtils.nullToEmpty(buyInfo.getProductname()));

            //赠品显示
            if(style == 1){
                Drawable drawable = ResourcesCompat.getDrawable(AppUtils.getAppContext().getResources(), R.drawable.ic_gift_product, null);
                if (drawable != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so these are set to
                    // 20dp square first; a null drawable leaves no icon.
                    drawable.setBounds(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
                }
                product_name.setCompoundDrawables(null, null, drawable, null);
                product_name.setCompoundDrawablePadding(DensityUtils.dp2px(0));
            }else {
                // Non-gift rows clear the icon explicitly, so a non-gift item never shows a gift
                // icon.
                product_name.setCompoundDrawables(null, null, null, null);
            }


            // Gift rows hide the quantity, although its text below is still set.
            cardnum.setVisibility(style == 1? View.GONE:View.VISIBLE);

            cardnum.setText("x"+ buyInfo.sellcount);

            String specTags = buyInfo.getSpecTags();
            String tagsV = buyInfo.getTags_v();
            // Tags are hidden for gifts or when specTags is empty; otherwise an empty tags_v falls
            // back to specTags before translation.
            if(style == 1 ||
                    StringUtils.isEmpty(specTags)){
                tv_tips.setVisibility(View.GONE);
            }else {
                if (com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tagsV).isEmpty()) {
                    tagsV = specTags;
                }
                tv_tips.setText(StringTranslator.translateOrFallback(specTags, tagsV));
                tv_tips.setVisibility(View.VISIBLE);
            }

            sellprice = NumberUtils.stringToDouble(buyInfo.sellprice);
            sellprice0 = NumberUtils.stringToDouble(buyInfo.sellprice0);
            buynumber = NumberUtils.stringToInt(buyInfo.sellcount);

            SpanText.SpanBuilder spanBuilder = SpanText.from("¥");
            // Example: sellprice "5", sellprice0 "8" and sellcount "3" give a current total of 15
            // here and an original total of 24 below.
            double currentPrice = sellprice * buynumber;//现价
            spanBuilder.text(NumberUtils.formatDoubleTrim(currentPrice));
            spanBuilder.relativeSize(1.28f);
            holder.setText3(R.id.product_price,spanBuilder.build());
            // Unit prices are compared, not totals; with a count of 0 both totals are 0, yet the
            // struck line still shows when the original unit price is higher.
            if(sellprice0 > sellprice){
                double originPrice = sellprice0 * buynumber;//原价
                // A fresh builder is started so the original total gets its own strike and grey
                // colour, apart from the current price.
                spanBuilder = SpanText.from("¥"+NumberUtils.formatDoubleTrim(originPrice));
                spanBuilder.strikethrough();
                spanBuilder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(),R.color.txt_color_999));
                SpannableStringBuilder spano = spanBuilder.build();
                holder.getViewById(R.id.product_rmb_cut_price).setVisibility(View.VISIBLE);
                holder.setText3(R.id.product_rmb_cut_price,spano);
                rmb_price.setVisibility(View.VISIBLE);
            }else{
                holder.getViewById(R.id.product_rmb_cut_price).setVisibility(View.GONE);
                rmb_price.setVisibility(View.GONE);
            }

        }catch (Exception e){
            // Any exception while binding is logged, and the rest of the row keeps its previous
            // state.
            Logger.e(e, "e");
        }

    }

    /**
     * Only stores the value; rows pick it up the next time convert runs.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
