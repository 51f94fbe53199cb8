/*
 * Binds each GoodsData to one item_shop_goods row in a seller's goods list: image, price, discount
 * panel, category header, stock notice, gift text and the add or spec controls. Which purchase
 * controls appear depends on the static SellerActivity.currentSeller, the item's sale-time flag,
 * whether it has specs, and its remaining stock. The badge count on spec items comes first from
 * selectedCounts. updateSelectedCounts replaces that map wholesale and then redraws every row.
 * selectedProductId highlights one title, and taps on the count control, time sign, spec button
 * and row container are registered as child clicks for the adapter's listener.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.widget.MsgView;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerDetailsBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.AddWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsData, BaseViewHolder> {
    /**
     * The same list handed to super. convert reads the previous entry from it to decide whether to
     * show a category header, so it must stay the list the adapter displays.
     */
    private List<GoodsData> goodsList;
    private String imageBaseUrl;
    private int screenWidth = 0;
    private int imageSizePx = 0;
    private AddWidget.AddWidgetListener addWidgetListener;
    private String selectedProductId;
    /**
     * Badge counts keyed by productid; an entry here overrides item.getSelectCount() for items
     * with specs.
     */
    Map<String, Long> selectedCounts = new HashMap<>();
    /**
     * Only stores the id; rows show the new highlight the next time they are bound.
     */
    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }
    public ShopGoodsAdapter(List<GoodsData> goodsList, AddWidget.AddWidgetListener addWidgetListener){
        super(R.layout.item_shop_goods,goodsList);
        this.goodsList = goodsList;
        this.addWidgetListener = addWidgetListener;
        this.imageBaseUrl = UserApp.getImageBase();
        imageSizePx = DensityUtils.dp2px(194);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsData item) {
        if(screenWidth == 0){
            screenWidth = ScreenUtils.getScreenWidth(mContext);
        }

        RoundedImageView image = helper.getView(R.id.ima_product_pic);
        TextView titleText = helper.getView(R.id.tv_goods_title);
        TextView deliverText = helper.getView(R.id.tv_goods_deliver_info);
        TextView priceText = helper.getView(R.id.tv_goods_price);
        TextView sellnumText = helper.getView(R.id.tv_goods_sellnum);
        TextView signText = helper.getView(R.id.tv_flagto_time2);
        TextView sellLimiText = helper.getView(R.id.tv_goods_surplusnumber);
        TextView tv_sale_discount = helper.getView(R.id.tv_sale_discount);
        TextView tv_sale_discount_deadline = helper.getView(R.id.tv_sale_discount_deadline);
        View tv_discout_panel = helper.getView(R.id.fl_goods_discount_display);
        ImageView ima_faren = helper.getView(R.id.iv_seller_icon);

        AddWidget mCountAddWidget = helper.getView(R.id.cv_count_control);

        TextView spec = helper.getView(R.id.tv_spec);
        MsgView msgView = helper.getView(R.id.rtv_msg_jiaru);
        // The title is highlighted only when a non-empty selectedProductId equals this item's
        // productid; otherwise it gets the normal dark grey colour.
        if(!StringUtils.isEmpty(selectedProductId) && selectedProductId.equals(item.productid)){
            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.goods_title_selected));
        }else{
            titleText.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_grey));
        }
        int imageRes = item.getSellerTypeRes();
        if (imageRes < 0) {
            ima_faren.setVisibility(View.GONE);
        }else{
            ima_faren.setVisibility(View.VISIBLE);
            ima_faren.setImageResource(imageRes);
        }
        // Any pending Glide request on the recycled view is cleared before setting the new image,
        // so a slower earlier load cannot overwrite this row. An empty path shows the placeholder;
        // otherwise the image loads with a half-size thumbnail first.
        if (StringUtils.isEmpty(item.productimage)) {
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.seller_image_placeholder);
        } else {
            String url = imageBaseUrl + item.productimage;


            Glide.with(mContext).clear(image);
            com.veltatec.jxfuser.utils.GlideUtils.loadImageWithThumbnail(
                    mContext,
                    url,
                    image,
                    R.drawable.seller_image_placeholder, 0.5f
            );

        }
        CharSequence price=null;
        // Items with specs show "¥" plus the bold starting price plus the " 起 " suffix. When
        // sellprice differs from sellprice0, the struck-through minimum original spec price is
        // appended after it. Items without specs use the item's own price text.
        if(item.getSpecList()!=null&&item.getSpecList().size()>0){
            if(!item.sellprice.equals(item.sellprice0)){
                SpanText.SpanBuilder builder = SpanText.from("¥");
                builder.relativeSize(0.75f);
                builder.text(item.getStartingPrice());
                builder.bold();

                builder.text(" 起 ");
                builder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.price_suffix_grey));
                builder.relativeSize(0.6f);

                builder.text(" ¥"+item.getMinSpecPrice0());

                builder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.price_original_grey));
                builder.relativeSize(0.75f);
                builder.strikethrough();
                price = builder.build();
            }else {
                SpanText.SpanBuilder builder = SpanText.from("¥");
                builder.relativeSize(0.75f);
                builder.text(item.getStartingPrice());

                builder.bold();
                builder.text(" 起 ");
                builder.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.price_suffix_grey));
                builder.relativeSize(0.6f);
                price = builder.build();
            }

        }else{
            price =item.getItemStrPrice();
        }
        helper.setText(R.id.tv_goods_Min_price,price);
        titleText.setText(AppUtils.nullToEmpty(item.getProductname()));
        deliverText.setText(AppUtils.defaultIfEmpty(item.getProductdescription(), ""));
        sellnumText.setText(ResourceUtils.getString(R.string.goods_sold) + AppUtils.defaultIfEmpty(item.sellorders, "0"));
        //bind点击事件
        helper.addOnClickListener(R.id.cv_count_control).addOnClickListener(R.id.tv_flagto_time2).addOnClickListener(R.id.tv_spec).addOnClickListener(R.id.fl_goods_allselect);
        {
            mCountAddWidget.bind(addWidgetListener, item);
            // A discount of 0 or 10 means no percentage is shown. If sellcount0 is also 0, the
            // panel goes INVISIBLE and keeps its space; otherwise only the "first N portions
            // special" line appears. Example: selldiscount10 "8" and sellcount0 "2" show "8" plus
            // discount_unit, plus the line for the first 2 portions.
            final double discount = NumberUtils.stringToDouble(item.selldiscount10);
            int sellcount0=NumberUtils.stringToInt(item.sellcount0);
            if (discount == 10 || discount == 0) {
                if(sellcount0==0){
                    tv_discout_panel.setVisibility(View.INVISIBLE);
                }else{
                    tv_discout_panel.setVisibility(View.VISIBLE);
                    tv_sale_discount.setVisibility(View.GONE);
                    tv_sale_discount_deadline.setVisibility(View.GONE);
                    if(sellcount0>0){
                        tv_sale_discount_deadline.setText(ResourceUtils.getString(R.string.discount_first) + sellcount0 + ResourceUtils.getString(R.string.unit_portion) + ResourceUtils.getString(R.string.discount_special));
                        tv_sale_discount_deadline.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                tv_discout_panel.setVisibility(View.VISIBLE);
                tv_sale_discount.setVisibility(View.GONE);
                tv_sale_discount_deadline.setVisibility(View.GONE);
                // Here discount is already neither 0 nor 10, so this test only rules out negative
                // values; a negative discount leaves the panel visible with no discount text.
                if (discount > 0 && discount != 10) {
                    tv_sale_discount.setText(NumberUtils.formatDoubleTrim(discount) + ResourceUtils.getString(R.string.discount_unit));
                    tv_sale_discount.setVisibility(View.VISIBLE);
                }
                if(sellcount0>0){
                    tv_sale_discount_deadline.setText(ResourceUtils.getString(R.string.discount_first) + sellcount0 + ResourceUtils.getString(R.string.unit_portion) + ResourceUtils.getString(R.string.discount_special));
                    tv_sale_discount_deadline.setVisibility(View.VISIBLE);
                }
            }
        }
        deliverText.setVisibility(StringUtils.isEmpty(item.getProductdescription())? View.GONE : View.VISIBLE);
        // The margins are posted to the view's queue, so they are applied after the current bind.
        // With no description they are 6dp above and 22dp below; otherwise 10dp above and 0dp
        // below.
        sellnumText.post(() -> {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sellnumText.getLayoutParams();
            if (StringUtils.isEmpty(item.getProductdescription())) {
                lp.topMargin = DensityUtils.dp2px(6);
                lp.bottomMargin = DensityUtils.dp2px(22);
            } else {
                lp.topMargin = DensityUtils.dp2px(10);
                lp.bottomMargin = DensityUtils.dp2px(0);
            }
            sellnumText.setLayoutParams(lp);
        });

        titleText.getPaint().measureText(titleText.getText().toString());
        sellnumText.getPaint().measureText(priceText.getText().toString());
        // A category header shows on the first row and wherever the type differs from the previous
        // entry in goodsList. The tag on fl_goods_allselect records 1 for the first row, 2 for the
        // start of a new group, and 3 for a continuing row.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_fristLetter_bar, true).setText(R.id.tv_fristLetter_bar, item.getType()).setTag(R.id.fl_goods_allselect, 1);
        } else {
            if (!TextUtils.equals(item.getType(), goodsList.get(helper.getAdapterPosition() - 1).getType())) {
                helper.setVisible(R.id.tv_fristLetter_bar, true).setText(R.id.tv_fristLetter_bar, item.getType()).setTag(R.id.fl_goods_allselect, 2);
            } else {
                helper.setVisible(R.id.tv_fristLetter_bar, false).setTag(R.id.fl_goods_allselect, 3);
            }
        }
        // Hidden first so that a recycled row starts clean; the stock check below may show it
        // again.
        sellLimiText.setVisibility(View.GONE);

        // When the seller can take orders, a sale-time item shows only the time sign. A spec item
        // shows the spec button and a badge, and a plain item shows the add widget. A non-buying
        // seller hides all controls. When currentSeller is null, this block leaves the controls as
        // they were.
        SellerDetailsBean currentSeller = SellerActivity.currentSeller;
        if(currentSeller != null){
            if(currentSeller.isBuy()){
                if(item.isSelltime()){
                    signText.setVisibility(View.VISIBLE);
                    mCountAddWidget.setVisibility(View.GONE);
                    spec.setVisibility(View.GONE);
                    msgView.setVisibility(View.GONE);
                }else{
                    signText.setVisibility(View.GONE);
                    if(item.getSpecList()!=null&&item.getSpecList().size()>0){
                        mCountAddWidget.setVisibility(View.GONE);
                        spec.setVisibility(View.VISIBLE);
                        msgView.setVisibility(View.VISIBLE);
                        Long selectedCount = selectedCounts.get(item.productid);
                        // The count comes from selectedCounts when it holds this productid,
                        // otherwise from the item's own selected count.
                        com.flyco.tablayout.utils.UnreadMsgUtils.show(msgView, selectedCount != null ? selectedCount.intValue() : (int)item.getSelectCount());
                    }else{
                        mCountAddWidget.setVisibility(View.VISIBLE);
                        spec.setVisibility(View.GONE);
                        msgView.setVisibility(View.GONE);
                    }
                }
            }else{
                signText.setVisibility(View.GONE);
                mCountAddWidget.setVisibility(View.GONE);
                spec.setVisibility(View.GONE);
                msgView.setVisibility(View.GONE);
                sellLimiText.setVisibility(View.GONE);
            }
        }
        // Stock from 1 to 5 shows an "only N left" notice, and more than 5 shows nothing. Zero or
        // less shows sold out and hides every purchase control, overriding the choices above.
        // Example: 3 gives goods_only_left + "3" + unit_portion.
        if (item.getSurplusCount()>0) {
            if(item.getSurplusCount()<=5){
                sellLimiText.setText(ResourceUtils.getString(R.string.goods_only_left)+item.getSurplusCount() + ResourceUtils.getString(R.string.unit_portion));
                sellLimiText.setVisibility(View.VISIBLE);
            }else{
                sellLimiText.setVisibility(View.GONE);
            }
        }else{
            sellLimiText.setText(ResourceUtils.getString(R.string.goods_sold_out));
            sellLimiText.setVisibility(View.VISIBLE);
            mCountAddWidget.setVisibility(View.GONE);
            spec.setVisibility(View.GONE);
            msgView.setVisibility(View.GONE);
        }

        TextView gift_text = helper.getView(R.id.tv_goods_gift);
        gift_text.setVisibility(View.VISIBLE);
        // A gift_type of "0" or empty shows no gift. "1" fills the two %s slots with the buy and
        // free counts and adds the same-goods text. Any other type adds gift_name as a third
        // argument.
        if ("0".equals(item.gift_type) || StringUtils.isEmpty(item.gift_type)) {
            gift_text.setVisibility(View.GONE);
        } else if ("1".equals(item.gift_type)) {
            String gift_txt = String.format(ResourceUtils.getString(R.string.gift_buy) + "%s" + ResourceUtils.getString(R.string.unit_portion) + ResourceUtils.getString(R.string.gift_give) + "%s" + ResourceUtils.getString(R.string.unit_portion) + ResourceUtils.getString(R.string.gift_same_goods), item.gift_buy_count, item.gift_free_count);
            gift_text.setText(gift_txt);
        }else {
            String gift_txt = String.format(ResourceUtils.getString(R.string.gift_buy) + "%s" + ResourceUtils.getString(R.string.unit_portion) + ResourceUtils.getString(R.string.gift_give) + "%s" + ResourceUtils.getString(R.string.unit_portion) + "%s", item.gift_buy_count, item.gift_free_count,item.gift_name);
            gift_text.setText(gift_txt);
        }
        helper.getConvertView().setContentDescription(item.getType());
    }

    /**
     * Replaces every stored count, and a null map simply leaves it empty. All rows are then
     * redrawn so that spec badges pick up the new values.
     */
    public void updateSelectedCounts(Map<String, Long> newCounts) {
        selectedCounts.clear();
        if (newCounts != null) {
            selectedCounts.putAll(newCounts);
        }
        notifyDataSetChanged();
    }

}
