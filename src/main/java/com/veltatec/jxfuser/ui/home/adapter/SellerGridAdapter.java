/*
 * Binds seller cards for a grid layout: image, name, score, monthly sales and start fee, delivery
 * type icon, a state overlay, a strip of promotion tags, and a nested goods grid. Sellers that
 * cannot be ordered from are dimmed to half opacity and lose their tag strip. Rows are recycled,
 * so bindItem resets the strip, its row limit, the arrow, alpha and visibilities on every call
 * before filling them. createTag builds the tags in a fixed order. The strip starts at one row,
 * toggles to three on tap, and shows its arrow only once six or more tags exist.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.NonScrollGridView;

import com.orhanobut.logger.Logger;

import java.util.List;

//商家网格列适配器
public class SellerGridAdapter extends BaseRecyclerAdapter2<SellerInfo> {

    /**
     * Used to create tag views, resolve colors and strings, and serve as the Glide and nested
     * adapter context.
     */
    private Activity activity;

    public SellerGridAdapter(Activity activity, List<SellerInfo> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seller_grid;
    }

    /**
     * Builds one promotion tag. The text is also stored as the view's tag and is sized 10dp.
     * Padding is 4dp at the sides and 1dp top and bottom, on the promo background. The text ends
     * up orange, because that color is set last.
     */
    private TextView createTag(String fromHtml, int tagType) {
        TextView mTvFlowTag = new TextView(activity);

        mTvFlowTag.setText(fromHtml);
        mTvFlowTag.setTag(fromHtml);
        mTvFlowTag.setTextColor(ContextCompat.getColor(activity, R.color.tag_text_grey));
        mTvFlowTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        //优惠标签间距
        int dp4 = DensityUtils.dp2px(activity, 4);
        int dp2 = DensityUtils.dp2px(activity, 1);
        mTvFlowTag.setPadding(dp4, dp2, dp4, dp2);

        mTvFlowTag.setBackgroundResource(R.drawable.promo_tag_bg);

        mTvFlowTag.setTextColor(activity.getResources().getColor(R.color.promo_tag_orange));
        return mTvFlowTag;
    }

    @Override
    protected void bindItem(ViewHolder itemHolder, int position) {

        Log.d("bindData1:", "bindData1:" + position);

        SellerInfo seller = dataList.get(position);


        //配送方式
        ImageView ivDeliverType = (ImageView) itemHolder.getView(R.id.deliverTypeView);
        // Delivery type 1 gets its own icon; every other value shares a second icon.
        ivDeliverType.setImageResource(seller.getDeliver_type() == 1 ? R.drawable.ic_deliver_type_1 : R.drawable.ic_deliver_type_other);

        //商品列表
        NonScrollGridView gridView = (NonScrollGridView) itemHolder.getView(R.id.gv_pref_goods);
        View flGoodsOps = itemHolder.getView(R.id.ll_item_pref_dis);
        ImageButton arrow = (ImageButton) itemHolder.getView(R.id.iv_item_arrow);

        //图标
        final ImageView ivSellerImage = (ImageView) itemHolder.getView(R.id.iv_item_pref_seller_img);
        //商家分类图标
        ImageView ivSellerType = (ImageView) itemHolder.getView(R.id.iv_item_pref_seller_tag);

                                /*调用GlideUtils工具类-Start*/
        String url = UserApp.getImageBase() + seller.sellerimage;
        GlideUtils.loadImageWithPlaceholder(this.activity, url, ivSellerImage, R.drawable.seller_image_placeholder);
                                /*调用GlideUtils工具类-End*/

        //店铺名称
        itemHolder.setText(R.id.tv_item_pref_seller_name, AppUtils.nullToEmpty(seller.getSellername()));//名称


        float evaluateScore = seller.getEvaluateScore();
        double sellerLat = NumberUtils.stringToDouble(seller.latitude); //商家纬度
        double sellerLng = NumberUtils.stringToDouble(seller.longitude); //商家经度

        //配送距离：接口未返回时根据商家位置计算
        if (StringUtils.isEmpty(seller.distance)) {
            getDistanceText(new LatLng(sellerLat, sellerLng));
        } else {
            //接口返回的直接用接口
            NumberUtils.formatDistanceString(seller.distance);
        }
        // A score above zero is shown as text trimmed by NumberUtils; for example, 4.5f becomes
        // "4.5". A score of zero or below shows "0". The score unit is appended and shrunk to 77%
        // size.
        SpanText.SpanBuilder scoreSpan = SpanText.from(evaluateScore > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(evaluateScore)) : "0");
        scoreSpan.text(this.activity.getString(R.string.unit_score));
        scoreSpan.relativeSize(0.77f);
        itemHolder.setText(R.id.tv_item_pref_seller_score, scoreSpan.build());//分数//评分

        //月售与起送价
        SpanUtils spanUtils = new SpanUtils();
        // Monthly sales fall back to "0" when empty, and the start fee gets a ¥ prefix. Two spaces
        // separate the three parts within one spannable line.
        spanUtils.append(ResourceUtils.getString(R.string.seller_monthly_sales) + AppUtils.defaultIfEmpty(seller.sellerorders_monthly, "0") + "  ");
        spanUtils.append(ResourceUtils.getString(R.string.seller_fee_start) + "¥" + NumberUtils.trimTrailingZeros(seller.fee_start) + "  ");
        spanUtils.append(seller.getDeliverFeeCharSeq1());
        itemHolder.setText(R.id.tv_item_pref_seller_sales, spanUtils.create());

        //商家状态
        TextView tvState = (TextView) itemHolder.getView(R.id.tv_item_pref_seller_business_on);

        // A negative resource value means the seller has no type icon. The icon is hidden so a
        // recycled row's icon does not stay visible.
        int sellerTypeRes = seller.getSellerTypeRes();
        if (sellerTypeRes < 0) {
            ivSellerType.setVisibility(View.GONE);
        } else {
            ivSellerType.setVisibility(View.VISIBLE);
            ivSellerType.setImageResource(sellerTypeRes);
        }

        // The grey overlay is reset on each bind. It changes only for a seller that is on but
        // outside its hours. That case shows the hours text in blue, unless the text equals the
        // closed-today string, which keeps grey.
        tvState.setBackgroundColor(0x70313131);
        if (!dataList.get(position).isOn()) {//如果未营业
            tvState.setText(ResourceUtils.getString(R.string.seller_resting));
        } else {
            if (!dataList.get(position).isState()) {
                String businessTimeHour = dataList.get(position).getBusinessTimeHour();
                tvState.setText(businessTimeHour);
                tvState.setBackgroundColor(ResourceUtils.getString(R.string.seller_closed_today).equals(businessTimeHour) ? 0x70313131 : 0xFF8193FF);
            }
        }

        // Hidden on every bind. Only the orderable branch shows the arrow again, and only when
        // there are six or more tags.
        arrow.setVisibility(View.GONE);


        //营业状态
        if (seller.isBuy()) {
            //营业中优惠标签
            flGoodsOps.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            // Restored to full opacity because a recycled row may still carry the 0.5 set for
            // non-orderable sellers below.
            itemHolder.getItemView().setAlpha(1);
            //营销或者优惠显示区
            FlowLayout flowLayout = (FlowLayout) itemHolder.getView(R.id.flow_item_seller_discount);

            //清空标签
            flowLayout.removeAllViews();
            // Starts collapsed on every bind so an expanded strip from a recycled row does not
            // carry over. The arrow icon is reset to match.
            flowLayout.setMaxRows(1); //grid 只展示1行
            arrow.setImageResource(R.drawable.ic_tags_expand);


            //营销或者优惠
            //满减活动1
            if ("1".equals(seller.promotion_enable_1)) {
                // Each tiered promotion shows only when its enable field is exactly the string
                // "1". The tag reads threshold, then the minus text, then the amount, each trimmed
                // by NumberUtils; for example, start 30 and amount 5 give 30, the minus text, then
                // 5.
                flowLayout.addView(createTag(NumberUtils.trimTrailingZeros(seller.promotion_start_1) + ResourceUtils.getString(R.string.promo_minus) + NumberUtils.trimTrailingZeros(seller.promotion_amount_1), 1));
            }

            if ("1".equals(seller.promotion_enable_2)) {
                flowLayout.addView(createTag(NumberUtils.trimTrailingZeros(seller.promotion_start_2) + ResourceUtils.getString(R.string.promo_minus) + NumberUtils.trimTrailingZeros(seller.promotion_amount_2), 1));
            }

            if ("1".equals(seller.promotion_enable_3)) {
                flowLayout.addView(createTag(NumberUtils.trimTrailingZeros(seller.promotion_start_3) + ResourceUtils.getString(R.string.promo_minus) + NumberUtils.trimTrailingZeros(seller.promotion_amount_3), 1));
            }

            //新客立减,首单优惠
            if ("1".equals(seller.promotion_newclient_enable)) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.tag_new_client) + NumberUtils.trimTrailingZeros(seller.promotion_newclient), 0));
            }

            //最低折扣
            double min_discount10 = NumberUtils.stringToDouble(dataList.get(position).min_discount10);
            // Needs a non-empty value that parses to 0 or more and is not exactly 10. For example,
            // "8.5" shows 8.5 plus the discount-from text, while "10" adds no tag.
            if (min_discount10 >= 0 && min_discount10 != 10 && !StringUtils.isEmpty(dataList.get(position).min_discount10)) {
                flowLayout.addView(createTag(NumberUtils.formatDoubleTrim(min_discount10) + ResourceUtils.getString(R.string.tag_discount_from), 3));
            }

//红包活动
            if (seller.isBonusEnable()) {
                flowLayout.addView(createTag(NumberUtils.trimTrailingZeros(seller.seller_bonus_money) + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.tr_red_packet), 4));

            }

            //接受预约
            if (seller.isBookEnable()) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.tag_accept_booking), 5));
            }

//赠品
            if (dataList.get(position).isGift()) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.tag_gift), 6));
            }

//买赠优惠
            if (dataList.get(position).isBuyGive()) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.tag_buy_give), 7));
            }


            // The window fields are scaled by 1000 to compare with TimeUtils.now in milliseconds;
            // for example, 1,000 becomes 1,000,000.
            long startTime_1 = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt1_u) * 1000;//配送优惠开始时间
            long endTime_1 = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt2_u) * 1000;//配送优惠结束时间

            long now_time = TimeUtils.now();//当前时间戳（毫秒）

//配送优惠
            //判断配送优惠时间
            if ("1".equals(dataList.get(position).deliver_promotion_enable)) {
                // Both window ends are inclusive. The delivery discount tag is added only when it
                // is enabled as "1" and the current time is inside the window.
                if ((now_time >= startTime_1 && now_time <= endTime_1)) {
                    flowLayout.addView(createTag(NumberUtils.trimTrailingZeros(seller.deliver_promotion_start) + ResourceUtils.getString(R.string.promo_minus_deliver_fee) + NumberUtils.trimTrailingZeros(seller.deliver_promotion_amount) + ResourceUtils.getString(R.string.promo_deliver_fee_unit), 2));
                }
            }

            Logger.d("zhangsan:" + seller.getSellername() + " flowLayout.getChildCount():" + flowLayout.getChildCount());
            if (flowLayout.getChildCount() >= 6) {
                arrow.setVisibility(View.VISIBLE);
            }
            //没有标签不要展示右上角标签
            if (flowLayout.getChildCount() == 0) {
                flGoodsOps.setVisibility(View.GONE);
            }


            // Tapping the strip or the arrow runs the same toggle between one and three rows and
            // swaps the arrow icon to match. The listeners are replaced on each bind, so they act
            // on this row's strip.
            flGoodsOps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flowLayout.getMaxRows() == 1) {
                        flowLayout.setMaxRows(3);
                        arrow.setImageResource(R.drawable.ic_tags_collapse);
                    } else {
                        flowLayout.setMaxRows(1);
                        arrow.setImageResource(R.drawable.ic_tags_expand);
                    }


                }
            });

            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flowLayout.getMaxRows() == 1) {
                        flowLayout.setMaxRows(3);
                        arrow.setImageResource(R.drawable.ic_tags_collapse);
                    } else {
                        flowLayout.setMaxRows(1);
                        arrow.setImageResource(R.drawable.ic_tags_expand);
                    }

                }
            });

        } else {
            // Non-orderable sellers hide the tag strip, show the state overlay, and are drawn at
            // half opacity.
            flGoodsOps.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            itemHolder.getItemView().setAlpha(0.5f);
        }
        //商品列表
        if (dataList.get(position).product_list != null && dataList.get(position).product_list.size() > 0) {
            // A new GoodsAdapter2 over the seller's product list is set on every bind. A null or
            // empty list hides the grid instead.
            gridView.setAdapter(new GoodsAdapter2(this.activity, dataList.get(position).product_list));
            gridView.setVisibility(View.VISIBLE);

            // The nested grid is made non-clickable, unpressed and disabled, so it only displays
            // goods.
            gridView.setClickable(false);
            gridView.setPressed(false);
            gridView.setEnabled(false);
        } else {
            gridView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the straight-line distance in meters from the user's stored location to the seller,
     * formatted by NumberUtils. When no location is stored yet, it returns "0 m".
     */
    public String getDistanceText(LatLng sellerLatlng) {
        LatLng myLatLng = UserApp.location;
        if (null == myLatLng) {
            return "0 m";
        }
        double distance = DistanceUtil.getDistance(myLatLng, sellerLatlng);
        return NumberUtils.formatDistance(distance);
    }

}
