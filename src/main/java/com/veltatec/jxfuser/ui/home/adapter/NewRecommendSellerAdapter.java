/*
 * Binds each SellerInfo to one item_recommend_seller row. Each row shows the open or resting
 * status, a booking notice, rating, monthly sales, start and delivery fees, delivery time with
 * distance, and a wrapping strip of promotion tags. convert clears and rebuilds that tag strip on
 * every bind and resets it to one row. It then wires both the arrow and its container to switch
 * the strip between one row and a larger limit. compactMode is fixed at construction and sets tag
 * text size, the expanded row limit, the fee row variant and whether the booking text is shrunk.
 * Distance comes from the seller's own distance field when present; otherwise formatDistance
 * measures it from UserApp.location.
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.RatingStarView;

import java.util.List;

public class NewRecommendSellerAdapter extends BaseQuickAdapter<SellerInfo, BaseViewHolder> {
    private Activity activity;
    /**
     * Set once in the constructor: when true, tags use 10sp text and expand to 3 rows; when false,
     * tags use 7sp text, expand to 7 rows, and the booking description is scaled to 70%.
     */
    private boolean compactMode;

    public NewRecommendSellerAdapter(Activity activity, boolean compactMode, List<SellerInfo> list) {
        super(R.layout.item_recommend_seller, list);
        this.activity = activity;
        this.compactMode = compactMode;
    }

    /**
     * Builds a standalone tag whose text is parsed as HTML, while the raw string is kept as the
     * view's tag; createDiscountTag below is identical except for its text colour and background
     * drawable.
     */
    private TextView createPromoTag(String text) {
        TextView tag = new TextView(activity);
        tag.setText(Html.fromHtml(text));
        tag.setTag(text);
        tag.setTextColor(ContextCompat.getColor(activity, R.color.promo_tag_orange));
        tag.setTextSize(compactMode? 10 : 7);
        tag.setGravity(Gravity.CENTER);
        // Padding of 4dp horizontally and 2dp vertically is converted to pixels for the current
        // screen density.
        tag.setPadding(DensityUtils.dp2px(activity,4),
                DensityUtils.dp2px(activity,2),
                DensityUtils.dp2px(activity,4),
                DensityUtils.dp2px(activity,2));
        tag.setBackgroundResource(R.drawable.promo_tag_bg);
        return tag;
    }
    private TextView createDiscountTag(String text) {
        TextView tag = new TextView(activity);
        tag.setText(Html.fromHtml(text));
        tag.setTag(text);
        tag.setTextColor(ContextCompat.getColor(activity, R.color.discount_tag_red));
        tag.setTextSize(compactMode? 10 : 7);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(DensityUtils.dp2px(activity,4),
                DensityUtils.dp2px(activity,2),
                DensityUtils.dp2px(activity,4),
                DensityUtils.dp2px(activity,2));
        tag.setBackgroundResource(R.drawable.discount_tag_bg);
        return tag;
    }
    /**
     * Inflates one promotion row and fills it from a "|"-separated string. Part one goes to the
     * title, part two to message1 with divider span1, and part three to message2 with divider
     * span2. Example: "A | B" splits into "A " and " B", so message2 and span2 stay hidden. A
     * string with four or more parts shows only the first two parts, because the length is then
     * neither 1 nor 3.
     */
    private View createFeeRow(String text) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_promo_row, null);
        TextView title = v.findViewById(R.id.tvContent);
        TextView message1 = v.findViewById(R.id.text2);
        TextView message2 = v.findViewById(R.id.text3);
        // All three texts are forced to 7sp here, unlike createFeeRowCompact, which keeps the
        // layout's own sizes.
        title.setTextSize(7);
        message1.setTextSize(7);
        message2.setTextSize(7);
        View span1 = v.findViewById(R.id.view1);
        View span2 = v.findViewById(R.id.view2);
        // The pipe is escaped because split takes a regex, in which a bare | means alternation; an
        // empty string yields one empty part, so only an empty title is shown.
        String texts[] = text.trim().split("\\|");
        title.setText(texts[0]);
        if(texts.length > 1){
            message1.setVisibility(View.VISIBLE);
            message2.setVisibility(View.GONE);
            span1.setVisibility(View.VISIBLE);
            span2.setVisibility(View.GONE);
            message1.setText(texts[1]);
            if(texts.length == 3){
                message2.setText(texts[2]);
                message2.setVisibility(View.VISIBLE);
                span2.setVisibility(View.VISIBLE);
            }else{
                message2.setVisibility(View.GONE);
                span2.setVisibility(View.GONE);
            }
        }else{
            message1.setVisibility(View.GONE);
            message2.setVisibility(View.GONE);
            span1.setVisibility(View.GONE);
            span2.setVisibility(View.GONE);
        }
        v.setBackgroundResource(R.drawable.promo_tag_bg);
        return v;
    }
    /**
     * Same splitting and visibility rules as createFeeRow, but the text sizes are left as the
     * layout defines them.
     */
    private View createFeeRowCompact(String text) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_promo_row, null);
        TextView title = v.findViewById(R.id.tvContent);
        TextView message1 = v.findViewById(R.id.text2);
        TextView message2 = v.findViewById(R.id.text3);

        View span1 = v.findViewById(R.id.view1);
        View span2 = v.findViewById(R.id.view2);
        String texts[] = text.trim().split("\\|");
        title.setText(texts[0]);
        if(texts.length > 1){
            message1.setVisibility(View.VISIBLE);
            message2.setVisibility(View.GONE);
            span1.setVisibility(View.VISIBLE);
            span2.setVisibility(View.GONE);
            message1.setText(texts[1]);
            if(texts.length == 3){
                message2.setText(texts[2]);
                message2.setVisibility(View.VISIBLE);
                span2.setVisibility(View.VISIBLE);
            }else{
                message2.setVisibility(View.GONE);
                span2.setVisibility(View.GONE);
            }
        }else{
            message1.setVisibility(View.GONE);
            message2.setVisibility(View.GONE);
            span1.setVisibility(View.GONE);
            span2.setVisibility(View.GONE);
        }
        v.setBackgroundResource(R.drawable.promo_tag_bg);
        return v;
    }
    /**
     * Flips the strip between 1 row and 3 or 7 rows depending on mode, then rotates the arrow to
     * 180 degrees when expanded and back to 0 when collapsed; the rotation is read after
     * setMaxRows, so it reflects the new state.
     */
    private void toggleRowLimit(FlowLayout layout, ImageView image,View v){
        layout.setMaxRows(layout.getMaxRows() == 1 ? (compactMode?3:7) : 1);
        image.animate().rotation(layout.getMaxRows() == 1  ? 0 : 180);
    }
    /**
     * Same toggle as toggleRowLimit, attached to the arrow itself rather than to its container.
     */
    private void toggleRowLimitPanel(FlowLayout layout, ImageView image,View v){
        layout.setMaxRows(layout.getMaxRows() == 1 ? (compactMode?3:7) : 1);
        image.animate().rotation(layout.getMaxRows() == 1  ? 0 : 180);
    }
    @Override
    protected void convert(BaseViewHolder helper, SellerInfo item) {
        ImageView limit=helper.getView(R.id.ima_seller_limit);
        limit.setImageResource(item.getDeliver_type()==1?R.drawable.ic_deliver_type_1:R.drawable.ic_deliver_type_other);
        ImageView iv_seller_image =  helper.getView(R.id.iv_seller_image);
        ImageView iv_seller_icon = helper.getView(R.id.iv_seller_icon);
        RatingStarView rs_seller =  helper.getView(R.id.rs_seller);
        TextView state=helper.getView(R.id.tv_seller_jiesuan_Status);
        ImageView  mzToggleMore = helper.getView(R.id.iv_tag_seller_more);
        FlowLayout mZFlowLayout = helper.getView(R.id.fl_seller_promotion_tags);
        LinearLayout llTagMore = (LinearLayout) helper.getView(R.id.ll_tag_seller_more);
        LinearLayout llbook = (LinearLayout) helper.getView(R.id.ll_seller_book);
        TextView bookDesc1 = helper.getView(R.id.tv_seller_book_desp);
        // Not on shows the resting string, and on but not in state shows the business hours. When
        // both flags are true the text is not set here; whether the label shows at all is decided
        // separately from isBuy below.
        if(!item.isOn()){
            state.setText(ResourceUtils.getString(R.string.seller_resting));
        }else{
            if(!item.isState()){
                state.setText(item.getBusinessTimeHour());
            }
        }
        // The booking panel appears only when booking is enabled and state is false; outside
        // compact mode the description is shrunk to 70% of its normal size.
        if(item.isBookEnable()&&!item.isState()){
            llbook.setVisibility(View.VISIBLE);
            CharSequence desc=item.getBookDesc1();
            if(!compactMode){
                SpanText.SpanBuilder builder = SpanText.from(desc);
                builder.relativeSize(0.7F);
                desc=builder.build();
            }
            bookDesc1.setText(desc);
        }else{
            llbook.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_seller_orders, item.seller_evaluate);
        state.setVisibility(item.isBuy() ? View.GONE : View.VISIBLE);
        String url = UserApp.getImageBase() + item.sellerimage;
        GlideUtils.loadImageWithPlaceholder(this.activity, url, iv_seller_image, R.drawable.seller_image_placeholder);

        helper.setText(R.id.tv_seller_name, AppUtils.nullToEmpty(item.getSellername()));
        float s = item.getEvaluateScore();
        rs_seller.setRating(s);
        // Positive scores are passed through trimTrailingZeros, while zero or negative scores show
        // a plain "0"; the star view gets the raw float either way.
        String sc = s>0?NumberUtils.trimTrailingZeros(s+""):"0";
        helper.setText(R.id.rs_seller_score, sc);
        // An empty monthly order count falls back to "0".
        helper.setText(R.id.tv_seller_order_count, ResourceUtils.getString(R.string.seller_monthly_sales) +  AppUtils.defaultIfEmpty(item.sellerorders_monthly,"0"));
        SpanUtils spanUtils=new SpanUtils();
        // Builds one line from the start fee, two spaces, then the seller's ready-made delivery
        // fee text.
        spanUtils.append(ResourceUtils.getString(R.string.seller_fee_start) + "¥" + NumberUtils.trimTrailingZeros(item.fee_start)+"  ");
        spanUtils.append(item.getDeliverFeeCharSeq());
        helper.setText(R.id.tv_seller_deliver_fee,spanUtils.create());
        // A negative resource id means there is no type icon, so the view is hidden rather than
        // left showing a previous row's image.
        int imageRes = item.getSellerTypeRes();
        if (imageRes < 0) {
            iv_seller_icon.setVisibility(View.GONE);
        }else{
            iv_seller_icon.setVisibility(View.VISIBLE);
            iv_seller_icon.setImageResource(imageRes);
        }
        // A positive average delivery minute shows "minutes + distance"; zero or an unparsable
        // value shows the no-delivery-time string, and the distance is then not displayed.
        long m =NumberUtils.stringToLong(item.deliver_average_minute);
        double latitude =  NumberUtils.stringToDouble(item.latitude);
        double longitude =  NumberUtils.stringToDouble(item.longitude);
        // A non-empty server distance is formatted directly; otherwise distance is computed from
        // the seller's latitude and longitude.
        String d = StringUtils.isEmpty(item.distance)?formatDistance(new LatLng(latitude, longitude)):NumberUtils.formatDistanceString(item.distance);
        if(m>0){
            helper.setText(R.id.tv_seller_send_time,  item.deliver_average_minute + ResourceUtils.getString(R.string.unit_minute) + " " + d);
        }else{
            helper.setText(R.id.tv_seller_send_time,activity.getResources().getString(R.string.seller_no_deliver_time));
        }
        // Rows are recycled, so the strip is emptied, collapsed to one row and the arrow unrotated
        // before new tags are added; without this, old tags and an expanded state would carry
        // over.
        mZFlowLayout.removeAllViews();
        mZFlowLayout.setMaxRows(1);
        mzToggleMore.animate().rotation(0);
        // Both bounds are multiplied by 1000 before being compared with now in the delivery
        // promotion check below.
        long deliverPromoStart=NumberUtils.stringToLong(item.deliver_promotion_dt1_u)*1000;
        long deliverPromoEnd=NumberUtils.stringToLong(item.deliver_promotion_dt2_u)*1000;
        long now=TimeUtils.now(); //当前时间
        double min_discount= NumberUtils.stringToDouble(item.min_discount10);
        {
            StringBuilder promoTagBuilder = new StringBuilder();

            // Up to three "full X minus Y" tiers are joined with " | " into one string, which
            // becomes a single fee row. Example: with tiers 1 and 3 enabled, the string is
            // "<full>20<minus>5 | <full>50<minus>15". The first tier becomes the title and the
            // second becomes message1.
            if ("1".equals(item.promotion_enable_1)) {
                promoTagBuilder.append(ResourceUtils.getString(R.string.promo_full))
                        .append(NumberUtils.trimTrailingZeros(item.promotion_start_1))
                        .append(ResourceUtils.getString(R.string.promo_minus))
                        .append(NumberUtils.trimTrailingZeros(item.promotion_amount_1));
            }

            // 将第二部分的内容添加到 StringBuilder 中
            if ("1".equals(item.promotion_enable_2)) {
                // The separator is added only after an earlier tier, so the string never starts
                // with " | ".
                if (promoTagBuilder.toString().length() != 0) {
                    promoTagBuilder.append(" | ");
                }
                promoTagBuilder.append(ResourceUtils.getString(R.string.promo_full))
                        .append(NumberUtils.trimTrailingZeros(item.promotion_start_2))
                        .append(ResourceUtils.getString(R.string.promo_minus))
                        .append(NumberUtils.trimTrailingZeros(item.promotion_amount_2));
            }
            // Both branches build the same three-tier string; the mode only chooses between
            // createFeeRow, which forces 7sp text, and createFeeRowCompact.
            if (!compactMode) {
                // 将第三部分的内容添加到 StringBuilder 中
                if ("1".equals(item.promotion_enable_3)) {
                    if (promoTagBuilder.toString().length() != 0) {
                        promoTagBuilder.append(" | ");
                    }
                    promoTagBuilder.append(ResourceUtils.getString(R.string.promo_full))
                            .append(NumberUtils.trimTrailingZeros(item.promotion_start_3))
                            .append(ResourceUtils.getString(R.string.promo_minus))
                            .append(NumberUtils.trimTrailingZeros(item.promotion_amount_3));
                }

                // 将 StringBuilder 的内容作为整体添加到 createFeeRow 中
                if (promoTagBuilder.toString().length() > 0) {
                    mZFlowLayout.addView(createFeeRow(promoTagBuilder.toString()));
                }
            } else {
                // 将第三部分的内容添加到 StringBuilder 中
                if ("1".equals(item.promotion_enable_3)) {
                    if (promoTagBuilder.toString().length() != 0) {
                        promoTagBuilder.append(" | ");
                    }
                    promoTagBuilder.append(ResourceUtils.getString(R.string.promo_full))
                            .append(NumberUtils.trimTrailingZeros(item.promotion_start_3))
                            .append(ResourceUtils.getString(R.string.promo_minus))
                            .append(NumberUtils.trimTrailingZeros(item.promotion_amount_3));
                }

                if (promoTagBuilder.toString().length() > 0) {
                    mZFlowLayout.addView(createFeeRowCompact(promoTagBuilder.toString()));
                }
            }

            // The bonus tag uses the red discount style; every other standalone tag below uses the
            // orange promotion style.
            if (item.isBonusEnable()) {
                String txtSign = NumberUtils.trimTrailingZeros(item.seller_bonus_money) + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.tag_seller_bonus);
                mZFlowLayout.addView(createDiscountTag(txtSign));
            }

            if (("1".equals(item.promotion_newclient_enable))) {
                String text = ResourceUtils.getString(R.string.promo_new_client) + NumberUtils.trimTrailingZeros(item.promotion_newclient) + ResourceUtils.getString(R.string.unit_yuan);
                mZFlowLayout.addView(createPromoTag(text));
            }


            // The delivery fee promotion appears only when enabled and now lies within the
            // inclusive start to end window.
            if (("1".equals(item.deliver_promotion_enable)) && (now >= deliverPromoStart) && now <= deliverPromoEnd) {
                String txtSign = ResourceUtils.getString(R.string.promo_full) + NumberUtils.trimTrailingZeros(item.deliver_promotion_start) + ResourceUtils.getString(R.string.promo_minus_deliver_fee) + NumberUtils.trimTrailingZeros(item.deliver_promotion_amount) + ResourceUtils.getString(R.string.unit_yuan) + ResourceUtils.getString(R.string.promo_deliver_fee_unit);
                mZFlowLayout.addView(createPromoTag(txtSign));
            }
            // A tag appears only for a non-empty min_discount10 whose value is at least 0 and not
            // exactly 10. Example: "8.5" passes, and formatDoubleTrim(8.5) is substituted at %s
            // ahead of the tag_discount_from text.
            if (min_discount >= 0 && min_discount != 10 &&  !StringUtils.isEmpty(item.min_discount10)) {
                String txt = String.format("%s"+ResourceUtils.getString(R.string.tag_discount_from), NumberUtils.formatDoubleTrim(min_discount));
                mZFlowLayout.addView(createPromoTag(txt));
            }
            if(item.isGift()){
                String txt = String.format(ResourceUtils.getString(R.string.promo_full) + "%s"+ ResourceUtils.getString(R.string.unit_yuan)+ ResourceUtils.getString(R.string.tag_gift_suffix),NumberUtils.trimTrailingZeros(item.gift_start_1));
                mZFlowLayout.addView(createPromoTag(txt));
            }
            if(item.isBuyGive()){
                mZFlowLayout.addView(createPromoTag(ResourceUtils.getString(R.string.tag_buy_give)));
            }
        }
        // FlowLayout reports its line count through the callback, and the arrow is shown only when
        // the tags need more than one line; with no tags at all, the arrow is hidden directly.
        if(mZFlowLayout.getChildCount() > 0) {
            Log.d("bindData:","mZFlowLayout.getMaxRows() = " + mZFlowLayout.getMaxRows());
            mZFlowLayout.setLineCount(lineCount -> mzToggleMore.setVisibility((lineCount > 1) ? View.VISIBLE : View.GONE));
        } else {
            mzToggleMore.setVisibility(View.GONE);
        }
        // The container and the arrow both toggle the same layout, so a tap on either expands or
        // collapses the strip.
        llTagMore.setOnClickListener(v -> toggleRowLimit(mZFlowLayout,mzToggleMore,v));
        mzToggleMore.setOnClickListener(v -> toggleRowLimitPanel(mZFlowLayout,mzToggleMore,v));
    }
    /**
     * Returns "0 m" when there is no current location. Otherwise it takes the straight-line
     * distance in meters from UserApp.location to the given point and formats it with NumberUtils.
     */
    public String formatDistance(LatLng latLng) {
        if(UserApp.location == null){
            return "0 m";
        }
        double meters =  DistanceUtil.getDistance(UserApp.location,latLng);
        return NumberUtils.formatDistance(meters);
    }
}
