/*
 * Binds seller rows for a list layout. Each row shows image, name, star rating and score,
 * evaluation text, monthly sales, start and delivery fee, delivery type, delivery time with
 * distance, state text, a booking tip, and a collapsible strip of promotion tags. The compact
 * flag, fixed at construction, changes tag text size, how many rows the strip opens to, and which
 * promo-row builder is used. bindItem resets the strip to one row with the arrow unrotated, then
 * adds tags in a fixed order. FlowLayout's line-count callback decides whether the arrow shows,
 * and taps on the arrow or its container toggle the rows.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltatec.jxfuser.R;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.RatingStarView;

import java.util.List;

//商家列表适配器
public class SellerListAdapter extends BaseRecyclerAdapter2<SellerInfo> {

    private Activity activity;

    /**
     * When true, tags use 10sp text, the strip expands to 3 rows, and promo rows keep the layout's
     * own text size. When false, tags use 7sp, the strip expands to 7 rows, and promo rows are
     * forced to 7sp.
     */
    private boolean compact;

    public SellerListAdapter(Activity activity, List<SellerInfo> items, boolean compact) {
        super(items);
        this.activity = activity;
        this.compact = compact;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seller_list;
    }

    /**
     * Builds an orange promotion tag. The text is parsed as HTML while the raw string is kept as
     * the view's tag, and padding is 4dp by 2dp.
     */
    private TextView createPromoTag(String fromHtml) {
        TextView mTvFlowTag = new TextView(activity);

        mTvFlowTag.setText(Html.fromHtml(fromHtml));
        mTvFlowTag.setTag(fromHtml);
        mTvFlowTag.setTextColor(ContextCompat.getColor(activity, R.color.promo_tag_orange));
        mTvFlowTag.setTextSize(compact ? 10 : 7);
        mTvFlowTag.setGravity(Gravity.CENTER);

        //优惠标签间距
        int dp4 = DensityUtils.dp2px(activity, 4);
        int dp2 = DensityUtils.dp2px(activity, 2);
        mTvFlowTag.setPadding(dp4, dp2, dp4, dp2);

        mTvFlowTag.setBackgroundResource(R.drawable.promo_tag_bg);

        return mTvFlowTag;
    }

    /**
     * Built like the promo tag but with the red discount color and background; used for the seller
     * bonus tag.
     */
    private TextView createBonusTag(String fromHtml) {
        TextView mTvFlowTag = new TextView(activity);

        mTvFlowTag.setText(Html.fromHtml(fromHtml));
        mTvFlowTag.setTag(fromHtml);
        mTvFlowTag.setTextColor(ContextCompat.getColor(activity, R.color.discount_tag_red));
        mTvFlowTag.setTextSize(compact ? 10 : 7);
        mTvFlowTag.setGravity(Gravity.CENTER);

        //优惠标签间距
        int dp4 = DensityUtils.dp2px(activity, 4);
        int dp2 = DensityUtils.dp2px(activity, 2);
        mTvFlowTag.setPadding(dp4, dp2, dp4, dp2);

        mTvFlowTag.setBackgroundResource(R.drawable.discount_tag_bg);
        return mTvFlowTag;
    }

    /**
     * Splits the joined promotion text on "|" into at most three shown segments, with dividers
     * between them. For example, "A | B" is trimmed and split into "A " and " B": the first two
     * texts and first divider show, while the third text and second divider hide. A single segment
     * hides both dividers, and any fourth segment is not shown.
     */
    private View createPromoRow(String value) {

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_promo_row, null);
        final TextView text0 = (TextView) view.findViewById(R.id.tvContent);
        final TextView text1 = (TextView) view.findViewById(R.id.text2);
        final TextView text2 = (TextView) view.findViewById(R.id.text3);
        // All three texts are forced to 7sp here; the compact variant below keeps the layout's
        // sizes.
        text0.setTextSize(7);
        text1.setTextSize(7);
        text2.setTextSize(7);
        final View v1 = view.findViewById(R.id.view1);
        final View v2 = view.findViewById(R.id.view2);
        String[] split = value.trim().split("\\|");
        text0.setText(split[0]);
        if (split.length > 1) {
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.GONE);
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            text1.setText(split[1]);
            if (split.length == 3) {
                text2.setText(split[2]);
                text2.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
            } else {
                text2.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            }

        } else {
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }
        view.setBackgroundResource(R.drawable.promo_tag_bg);

        return view;
    }

    /**
     * Applies the same splitting and divider rules as createPromoRow, without the 7sp override.
     */
    private View createPromoRowCompact(String value) {

        View view = LayoutInflater.from(activity).inflate(R.layout.layout_promo_row, null);
        final TextView text0 = (TextView) view.findViewById(R.id.tvContent);
        final TextView text1 = (TextView) view.findViewById(R.id.text2);
        final TextView text2 = (TextView) view.findViewById(R.id.text3);
        final View v1 = view.findViewById(R.id.view1);
        final View v2 = view.findViewById(R.id.view2);
        String[] split = value.trim().split("\\|");
        text0.setText(split[0]);
        if (split.length > 1) {
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.GONE);
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            text1.setText(split[1]);
            if (split.length == 3) {
                text2.setText(split[2]);
                text2.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
            } else {
                text2.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            }

        } else {
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }
        view.setBackgroundResource(R.drawable.promo_tag_bg);

        return view;
    }

    private void toggleFlowRows(FlowLayout flowLayout, ImageView imageView, View v) {
        // Switches between one row and the expanded count: 3 when compact, 7 otherwise. The arrow
        // rotates to 180° when expanded and back to 0° when collapsed; for example, a compact
        // strip at 1 row becomes 3 rows with the arrow flipped.
        flowLayout.setMaxRows(flowLayout.getMaxRows() == 1 ? compact ? 3 :7 : 1);
        imageView.animate().rotation(flowLayout.getMaxRows() == 1 ? 0 : 180);
    }

    private void toggleFlowRowsOnClick(final FlowLayout flowLayout, final ImageView imageView, View v) {
        // Does the same toggle as toggleFlowRows. The arrow image calls this method, and its
        // container calls the other.
        flowLayout.setMaxRows(flowLayout.getMaxRows() == 1 ? compact ? 3 : 7 : 1);
        imageView.animate().rotation(flowLayout.getMaxRows() == 1 ? 0 : 180);
    }

    @Override
    protected void bindItem(ViewHolder itemHolder, int position) {

        Log.d("bindData:", "bindData:" + position);

        SellerInfo seller = dataList.get(position);
        itemHolder.addClickView(itemHolder.getItemView());


        //配送方式
        ImageView ivDeliverType = (ImageView) itemHolder.getView(R.id.deliverTypeView);
        ivDeliverType.setImageResource(seller.getDeliver_type() == 1 ? R.drawable.ic_deliver_type_1 : R.drawable.ic_deliver_type_other);

        //图标
        final ImageView ivSellerImage = (ImageView) itemHolder.getView(R.id.iv_item_seller_img);
        //商家分类图标
        ImageView ivSellerType = (ImageView) itemHolder.getView(R.id.iv_item_seller_tag);

        //商家评分
        RatingStarView ratingStarView = (RatingStarView) itemHolder.getView(R.id.rsv_item_seller_score);

        //状态文字
        final TextView tvState = (TextView) itemHolder.getView(R.id.tv_item_recommend_seller_business_on);

        //展开收起
        final ImageView imageView = (ImageView) itemHolder.getView(R.id.ic_down2);
        final FlowLayout flowLayout = (FlowLayout) itemHolder.getView(R.id.zFlowLayout);

        LinearLayout llToggleFlowRows = (LinearLayout) itemHolder.getView(R.id.ll);

        LinearLayout llBookTips = (LinearLayout) itemHolder.getView(R.id.llReserve);

        // Text is set only for a seller that is off (resting text) or on but outside its hours
        // (hours text). Whether it shows is decided below by isBuy.
        if (!dataList.get(position).isOn()) {//如果未营业
            tvState.setText(ResourceUtils.getString(R.string.seller_resting));
        } else {
            if (!dataList.get(position).isState()) {
                tvState.setText(dataList.get(position).getBusinessTimeHour());
            }
        }

        //预约信息
        if (seller.isBookEnable() && !seller.isState()) {
            // The booking tip with its description shows only when booking is enabled and the
            // state flag is false. Otherwise it is hidden, so a recycled row does not keep it.
            llBookTips.setVisibility(View.VISIBLE);
            itemHolder.setText(R.id.tvReserveTime, seller.getBookDesc1());
        } else {
            llBookTips.setVisibility(View.GONE);
        }

        itemHolder.setText(R.id.tvType, seller.seller_evaluate);//评价
        //营业状态
        tvState.setVisibility(seller.isBuy() ? View.GONE : View.VISIBLE);


        String url = UserApp.getImageBase() + seller.sellerimage;
        GlideUtils.loadImageWithPlaceholder(this.activity, url, ivSellerImage, R.drawable.seller_image_placeholder);

        //店铺名称
        itemHolder.setText(R.id.tv_item_seller_store_name, AppUtils.nullToEmpty(seller.getSellername()));//名称

        //商家评分
        float evaluateScore = seller.getEvaluateScore();
        // The raw score feeds the star view. The text beside it shows the trimmed score, or "0"
        // when the score is zero or below.
        ratingStarView.setRating(evaluateScore);
        //分数值
        itemHolder.setText(R.id.tv_item_seller_score, evaluateScore > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(evaluateScore)) : "0");

        //月售
        itemHolder.setText(R.id.tv_item_seller_sales, ResourceUtils.getString(R.string.seller_monthly_sales) + AppUtils.defaultIfEmpty(seller.sellerorders_monthly, "0"));

        SpanUtils spanUtils = new SpanUtils();
        // The start fee and the delivery fee share one spannable line, separated by " | ".
        spanUtils.append(ResourceUtils.getString(R.string.seller_fee_start) + " " + "¥" + NumberUtils.trimTrailingZeros(seller.fee_start) + "  |  ");
        spanUtils.append(seller.getDeliverFeeCharSeq());
        itemHolder.setText(R.id.takePriceView, spanUtils.create());
        //商家分类图标，无则隐藏

        int sellerTypeRes = seller.getSellerTypeRes();
        if (sellerTypeRes < 0) {
            ivSellerType.setVisibility(View.GONE);
        } else {
            ivSellerType.setVisibility(View.VISIBLE);
            ivSellerType.setImageResource(sellerTypeRes);
        }

        //预计送达时间与配送距离
        final long deliver_average_minute = NumberUtils.stringToLong(seller.deliver_average_minute);

        double sellerLat = NumberUtils.stringToDouble(seller.latitude); //商家纬度
        double sellerLng = NumberUtils.stringToDouble(seller.longitude); //商家经度

        //配送距离：接口未返回时根据商家位置计算
        String distanceText = "";
        // A non-empty server distance is formatted and used. Otherwise the distance is computed
        // from the seller's coordinates against the user's location.
        if (StringUtils.isEmpty(seller.distance)) {
            distanceText = getDistanceText(new LatLng(sellerLat, sellerLng));
        } else {
            //接口返回的直接用接口
            distanceText = NumberUtils.formatDistanceString(seller.distance);
        }
        if (deliver_average_minute > 0)
            itemHolder.setText(R.id.tv_item_seller_minute, seller.deliver_average_minute + ResourceUtils.getString(R.string.unit_minute) + " " + distanceText); //预计到达时间(分钟/千米)
        else {
            itemHolder.setText(R.id.tv_item_seller_minute, getContext().getString(R.string.seller_no_deliver_time)); //预计到达时间(分钟/千米)
        }

        //清空标签
        flowLayout.removeAllViews();
        // Reset to one row with the arrow unrotated on each bind, because a recycled row may have
        // been expanded.
        flowLayout.setMaxRows(1);

        //收起展开
        imageView.animate().rotation(0);

        //处理优惠标签,红包标签,赠品等等标签

        long startTime_1 = NumberUtils.stringToLong(seller.deliver_promotion_dt1_u) * 1000;//配送优惠开始时间
        // Window ends are scaled by 1000 to compare with TimeUtils.now in milliseconds; the check
        // below includes both ends.
        long endTime_1 = NumberUtils.stringToLong(seller.deliver_promotion_dt2_u) * 1000;//配送优惠结束时间

        long now_time = TimeUtils.now();//当前时间戳（毫秒）

        //最低折扣
        double min_discount10 = NumberUtils.stringToDouble(seller.min_discount10);

        // The three tiered promotions are joined into one string, adding " | " only when something
        // is already in it. For example, tiers 1 and 3 enabled give tier 1, " | ", then tier 3.
        // The joined text becomes a single promo row, which comes first in the strip.
        StringBuilder stringBuilder = new StringBuilder();
        //满减活动1
        if ("1".equals(seller.promotion_enable_1)) {
            stringBuilder.append(ResourceUtils.getString(R.string.promo_full));
            stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_start_1));
            stringBuilder.append(ResourceUtils.getString(R.string.promo_minus));
            stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_amount_1));
        }

        if ("1".equals(seller.promotion_enable_2)) {
            if (!(stringBuilder.toString().length() == 0)) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append(ResourceUtils.getString(R.string.promo_full));
            stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_start_2));
            stringBuilder.append(ResourceUtils.getString(R.string.promo_minus));
            stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_amount_2));
        }

        // Both branches add tier 3 the same way. Only the row builder differs, and that decides
        // whether the 7sp size is forced.
        if (!compact) {
            if ("1".equals(seller.promotion_enable_3)) {
                if (!(stringBuilder.toString().length() == 0)) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(ResourceUtils.getString(R.string.promo_full));
                stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_start_3));
                stringBuilder.append(ResourceUtils.getString(R.string.promo_minus));
                stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_amount_3));
            }

            if (stringBuilder.toString().length() > 0) {
                flowLayout.addView(createPromoRow(stringBuilder.toString()));
            }
        } else {

            if ("1".equals(seller.promotion_enable_3)) {
                if (!(stringBuilder.toString().length() == 0)) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(ResourceUtils.getString(R.string.promo_full));
                stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_start_3));
                stringBuilder.append(ResourceUtils.getString(R.string.promo_minus));
                stringBuilder.append(NumberUtils.trimTrailingZeros(seller.promotion_amount_3));
            }

            if (stringBuilder.toString().length() > 0) {
                flowLayout.addView(createPromoRowCompact(stringBuilder.toString()));
            }
        }

//红包活动
        if (seller.isBonusEnable()) {

            // After the promo row, tags are added in this order: bonus, new client, delivery
            // discount, lowest discount, gift, buy-give.
            flowLayout.addView(createBonusTag(NumberUtils.trimTrailingZeros(seller.seller_bonus_money) + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.tag_seller_bonus)));

        }
//首单优惠

        if ("1".equals(seller.promotion_newclient_enable)) {
            flowLayout.addView(createPromoTag(ResourceUtils.getString(R.string.promo_new_client) + NumberUtils.trimTrailingZeros(seller.promotion_newclient) + ResourceUtils.getString(R.string.unit_yuan)));
        }

//配送优惠
        //判断配送优惠时间
        if ("1".equals(seller.deliver_promotion_enable)) {
            // The delivery discount tag appears only when it is enabled as "1" and the current
            // time is inside the window.
            if ((now_time >= startTime_1 && now_time <= endTime_1)) {
                flowLayout.addView(createPromoTag(ResourceUtils.getString(R.string.promo_full) + NumberUtils.trimTrailingZeros(seller.deliver_promotion_start) + ResourceUtils.getString(R.string.promo_minus_deliver_fee) + NumberUtils.trimTrailingZeros(seller.deliver_promotion_amount) + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.promo_deliver_fee_unit)));
            }
        }

//折扣：10.0 为原价，不显示
        if (min_discount10 >= 0 && min_discount10 != 10 && !StringUtils.isEmpty(seller.min_discount10)) {
            // Also needs a non-empty value that parses to 0 or more. The resource text follows the
            // formatted number; for example, 8.5 gives 8.5 plus the discount-from text.
            flowLayout.addView(createPromoTag(String.format("%s" + ResourceUtils.getString(R.string.tag_discount_from), NumberUtils.formatDoubleTrim(min_discount10))));
        }

//满赠优惠
        if (seller.isGift()) {
            // Shows the first gift threshold, trimmed, between the full text and the yuan and
            // gift-suffix texts.
            flowLayout.addView(createPromoTag(String.format(ResourceUtils.getString(R.string.promo_full) + "%s" + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.tag_gift_suffix), NumberUtils.trimTrailingZeros(seller.gift_start_1))));
        }

//买赠优惠
        if (seller.isBuyGive()) {
            flowLayout.addView(createPromoTag(ResourceUtils.getString(R.string.tag_buy_give)));
        }

        // When tags exist, the arrow's visibility is left to the FlowLayout line-count callback,
        // which shows it only when more than one line is reported. With no tags, the arrow is
        // hidden at once.
        if (flowLayout.getChildCount() > 0) {
            Log.d("bindData:", "mZFlowLayout.getMaxRows() = " + flowLayout.getMaxRows());
            flowLayout.setLineCount(lineCount -> {
                imageView.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE);
            });
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind, so they act on this row's strip and arrow.
        llToggleFlowRows.setOnClickListener(view -> {
            toggleFlowRows(flowLayout, imageView, view);
        });

        imageView.setOnClickListener(view -> {
            toggleFlowRowsOnClick(flowLayout, imageView, view);
        });
    }

    /**
     * Returns "0 m" when the user's location is not yet stored. Otherwise it returns the distance
     * in meters from DistanceUtil, formatted by NumberUtils.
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
