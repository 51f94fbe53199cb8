/*
 * Binds SellerInfo rows to the seller list card, with a compact mode fixed at construction. Beyond
 * the basic seller details, it fills a FlowLayout with promotion views: one combined promo item
 * joining up to three threshold promotions with " | ", plus separate tags for bonus, new-client,
 * delivery, discount, gift and buy-give. The layout starts collapsed to one row. Its line-count
 * callback shows the arrow only when the tags wrap. Tapping the expand area or the arrow toggles
 * between one row and the mode's row limit, rotating the arrow.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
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
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.SpanUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.RatingStarView;

import java.util.List;

public class SellerListAdapter2 extends BaseRecyclerAdapter2<SellerInfo> {

    /**
     * Set from the isHotFlag constructor argument. When true, tag text is 10 instead of 7,
     * expansion allows 3 rows instead of 7, and the promo item comes from inflatePromoItemCompact.
     */
    private boolean compact;
    private Activity activity;

    public SellerListAdapter2(Activity activity, List<SellerInfo> lists, boolean isHotFlag) {
        super(lists);
        this.activity = activity;
        compact = isHotFlag;
    }

    /**
     * Builds a tag with white text on the theme background. txt is parsed with Html.fromHtml for
     * display, while the raw string is kept as the view's tag.
     */
    private TextView createTagView(String txt) {
        TextView tagView = new TextView(activity);
        tagView.setText(Html.fromHtml(txt));
        tagView.setTag(txt);
        tagView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        // setTextSize with a bare number uses scaled pixels, so compact tags are the larger ones:
        // 10sp against 7sp.
        tagView.setTextSize(compact ? 10 : 7);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 2), DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 2));
        tagView.setBackgroundResource(R.drawable.shape_rectangle_theme_style_round_8);

        return tagView;

    }

    /**
     * Built like createTagView, but with orange text on a stroked background. In bindItem, only
     * the bonus tag uses this style.
     */
    private TextView createAltTagView(String txt) {
        TextView tagView = new TextView(activity);
        tagView.setText(Html.fromHtml(txt));
        tagView.setTag(txt);
        tagView.setTextColor(ContextCompat.getColor(activity, R.color.orange_fc9b50));
        tagView.setTextSize(compact ? 10 : 7);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 2), DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 2));
        tagView.setBackgroundResource(R.drawable.shape_rectangle_fc9b50_stroke_ffffff_r8);

        return tagView;

    }


    /**
     * Inflates item_promo and splits the trimmed content on '|'. One segment shows only text1. Two
     * segments add text2 with view2. Exactly three segments also show text3 with view3, and four
     * or more show only the first two. Segments keep the spaces around each bar, since only the
     * whole string is trimmed: "A | B" gives "A " and " B". All three texts are set to 7sp.
     */
    private View inflatePromoItem(String content) {

        View detailLayout = LayoutInflater.from(activity).inflate(R.layout.item_promo, null);

        TextView txtTitle = detailLayout.findViewById(R.id.text1);
        TextView txtText2 = detailLayout.findViewById(R.id.text2);
        TextView txtText3 = detailLayout.findViewById(R.id.text3);

        txtTitle.setTextSize(7F);
        txtText2.setTextSize(7F);
        txtText3.setTextSize(7F);

        View view2 = detailLayout.findViewById(R.id.view2);
        View view3 = detailLayout.findViewById(R.id.view3);


        // split drops trailing empty strings, so "A|" yields one segment. An empty content still
        // yields one empty segment, and strings[0] is always present.
        String[] strings = content.trim().split("\\|");

        txtTitle.setText(strings[0]);

        if (strings.length > 1) {
            txtText2.setVisibility(View.VISIBLE);
            txtText3.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            txtText2.setText(strings[1]);
            if (strings.length == 3) {
                txtText3.setText(strings[2]);
                txtText3.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
            } else {
                txtText3.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            }
        } else {
            txtText2.setVisibility(View.GONE);
            txtText3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        detailLayout.setBackgroundResource(R.drawable.shape_rectangle_theme_style_round_8);


        return detailLayout;
    }

    /**
     * Segments the content exactly as inflatePromoItem does. The difference is that the three text
     * views keep the sizes from the item_promo layout instead of being set to 7sp.
     */
    private View inflatePromoItemCompact(String content) {

        //压缩模式
        View detailLayout = LayoutInflater.from(activity).inflate(R.layout.item_promo, null);

        TextView txtTitle = detailLayout.findViewById(R.id.text1);
        TextView txtText2 = detailLayout.findViewById(R.id.text2);
        TextView txtText3 = detailLayout.findViewById(R.id.text3);


        View view2 = detailLayout.findViewById(R.id.view2);
        View view3 = detailLayout.findViewById(R.id.view3);


        String[] strings = content.trim().split("\\|");

        txtTitle.setText(strings[0]);

        if (strings.length > 1) {
            txtText2.setVisibility(View.VISIBLE);
            txtText3.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            txtText2.setText(strings[1]);
            if (strings.length == 3) {
                txtText3.setText(strings[2]);
                txtText3.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
            } else {
                txtText3.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
            }
        } else {
            txtText2.setVisibility(View.GONE);
            txtText3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        detailLayout.setBackgroundResource(R.drawable.shape_rectangle_theme_style_round_8);


        return detailLayout;
    }


    /**
     * A collapsed layout (one row) expands to 3 rows in compact mode or 7 otherwise; any other
     * limit collapses back to one. The arrow animates to 180 degrees when expanded and to 0 when
     * collapsed. For example, in compact mode with max rows 1, a call gives 3 and an arrow at 180;
     * the next call gives 1 and an arrow at 0.
     */
    private void toggleFlowLayout(FlowLayout mZFlowLayout, ImageView arrow, View view2) {
        mZFlowLayout.setMaxRows(mZFlowLayout.getMaxRows() == 1 ? (compact ? 3 : 7) : 1);

        arrow.animate().rotation(mZFlowLayout.getMaxRows() == 1 ? 0 : 180);
    }

    /**
     * Applies the same toggle as toggleFlowLayout. The arrow's listener calls this one, and the
     * expand area's listener calls the other.
     */
    private void toggleFlowLayoutAlt(FlowLayout mZFlowLayout, ImageView arrow, View view) {
        mZFlowLayout.setMaxRows(mZFlowLayout.getMaxRows() == 1 ? (compact ? 3 : 7) : 1);

        arrow.animate().rotation(mZFlowLayout.getMaxRows() == 1 ? 0 : 180);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        Log.d("bindData:", "bindData:" + position);
        // Below, deliver type 1 gets the tuji_1 icon and every other value gets the ziqu_1 icon.
        SellerInfo info = dataList.get(position);
        ((ImageView) holder.getView(R.id.iv_deliver_type)).setImageResource(info.getDeliver_type() == 1 ? R.drawable.tuji_1 : R.drawable.ziqu_1);

        ImageView sellerImage = (ImageView) holder.getView(R.id.img_image);
        ImageView ivSellStatus = (ImageView) holder.getView(R.id.iv_status);
        RatingStarView mRatingStarView = (RatingStarView) holder.getView(R.id.ratingBar);
        TextView txtSellState = (TextView) holder.getView(R.id.txt_state);
        ImageView arrow = (ImageView) holder.getView(R.id.iv_arrow);
        FlowLayout mZFlowLayout = (FlowLayout) holder.getView(R.id.fl_layout);
        LinearLayout ll_expand = (LinearLayout) holder.getView(R.id.ll_expand);
        LinearLayout ll_book = (LinearLayout) holder.getView(R.id.ll_book);
        TextView txtBookDesc1 = (TextView) holder.getView(R.id.tv_seller_book_desc);


        // isOn false shows the quit text, and a seller that is on but not in state shows its
        // business-hours text. An open seller gets no text here; whether the label shows at all
        // depends on isBuy below.
        if (!dataList.get(position).isOn()) {
            txtSellState.setText(ResourceUtils.getString(R.string.s_seller_quit));
        } else {
            if (!dataList.get(position).isState()) {
                txtSellState.setText(dataList.get(position).getBusinessTimeHour());
            }
        }

        // The booking block appears only when booking is enabled and the seller is not in state.
        // Its description line is hidden when getBookDesc1() is empty.
        if (info.isBookEnable() && !info.isState()) {
            ll_book.setVisibility(View.VISIBLE);

            String bookDesc1 = info.getBookDesc1();
            txtBookDesc1.setVisibility(TextUtils.isEmpty(bookDesc1) ? View.GONE : View.VISIBLE);
            txtBookDesc1.setText(bookDesc1);
        } else {
            ll_book.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_distribution_time, info.seller_evaluate);
        // The state text is visible only when the seller cannot be bought from.
        txtSellState.setVisibility(info.isBuy() ? View.GONE : View.VISIBLE);


        String imgPath = UserApp.getImageBase() + info.sellerimage;
        GlideUtils.loadImageWithPlaceholder(activity, imgPath, sellerImage, R.drawable.ic_placeholder);
        holder.setText(R.id.txt_seller_name, AppUtils.nullToEmpty(info.getSellername()));

        float score = info.getEvaluateScore();
        mRatingStarView.setRating(score);


        // A score of 0 or below shows "0" here, and an empty monthly order count also falls back
        // to "0".
        holder.setText(R.id.txt_score, score > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(score)) : "0");
        holder.setText(R.id.txt_orderNum, ResourceUtils.getString(R.string.y_month_sales) + AppUtils.defaultIfEmpty(info.sellerorders_monthly, "0"));


        // Joins the starting fee, three spaces and the delivery-fee CharSequence through SpanUtils
        // into one text for txt_price.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(ResourceUtils.getString(R.string.qi_song_x) + "¥" + NumberUtils.trimTrailingZeros(info.fee_start) + "   ");
        spanUtils.append(info.getDeliverFeeCharSeq());
        holder.setText(R.id.txt_price, spanUtils.create());


        int resSellerType = info.getSellerTypeRes();
        // A negative resource id from getSellerTypeRes() means no seller-type badge, so the icon
        // is hidden.
        if (resSellerType < 0) {
            ivSellStatus.setVisibility(View.GONE);
        } else {
            ivSellStatus.setVisibility(View.VISIBLE);
            ivSellStatus.setImageResource(resSellerType);
        }

        long deliver_average_minute = NumberUtils.stringToLong(info.deliver_average_minute);
        double dLatitude = NumberUtils.stringToDouble(info.latitude);
        double dLongitude = NumberUtils.stringToDouble(info.longitude);


        // The distance is computed first but appears only when the average delivery minutes parse
        // to a positive value. Otherwise the label shows the none string and no distance.
        String distStr = StringUtils.isEmpty(info.distance) ? getDistanceText(new LatLng(dLatitude, dLongitude)) : NumberUtils.formatDistanceString(info.distance);
        if (deliver_average_minute > 0) {
            holder.setText(R.id.txt_dituibizhong, info.deliver_average_minute + ResourceUtils.getString(R.string.minute) + " " + distStr);
        } else {
            holder.setText(R.id.txt_dituibizhong, getContext().getString(R.string.none));
        }


        // 设置关键字
        mZFlowLayout.removeAllViews();
        // Removing the tags, collapsing to one row and rotating the arrow back to 0 clears any
        // expansion a reused holder kept from its previous row.
        mZFlowLayout.setMaxRows(1);
        arrow.animate().rotation(0);

        // The _u values are multiplied by 1000 before comparing with TimeUtils.now(). The
        // delivery-promotion window checked below is inclusive at both ends.
        long deliver_promotion_dt1 = NumberUtils.stringToLong(info.deliver_promotion_dt1_u) * 1000;
        long deliver_promotion_dt2 = NumberUtils.stringToLong(info.deliver_promotion_dt2_u) * 1000;
        long now = TimeUtils.now();
        double min_discount10 = NumberUtils.stringToDouble(info.min_discount10);

        // Up to three enabled threshold promotions are joined into one string, each as
        // s_full_string, start, s_sub_string, amount. " | " goes before each one after the first,
        // and inflatePromoItem later splits on that bar. For example, with promotions 1 and 3
        // enabled, the item shows two segments.
        StringBuilder promoStringBuilder = new StringBuilder();

        if ("1".equals(info.promotion_enable_1)) {

            promoStringBuilder.append(ResourceUtils.getString(R.string.s_full_string));
            promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_start_1));
            promoStringBuilder.append(ResourceUtils.getString(R.string.s_sub_string));
            promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_amount_1));

        }

        if ("1".equals(info.promotion_enable_2)) {
            if (promoStringBuilder.toString().length() != 0) {
                promoStringBuilder.append(" | ");
            }

            promoStringBuilder.append(ResourceUtils.getString(R.string.s_full_string));
            promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_start_2));
            promoStringBuilder.append(ResourceUtils.getString(R.string.s_sub_string));
            promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_amount_2));

        }

        // Both branches append promotion 3 the same way. Compact mode changes only which inflater
        // builds the combined item.
        if (!compact) {

            if ("1".equals(info.promotion_enable_3)) {

                if (promoStringBuilder.toString().length() != 0) {
                    promoStringBuilder.append(" | ");
                }

                promoStringBuilder.append(ResourceUtils.getString(R.string.s_full_string));
                promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_start_3));
                promoStringBuilder.append(ResourceUtils.getString(R.string.s_sub_string));
                promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_amount_3));

            }
            if (promoStringBuilder.toString().length() > 0) {
                mZFlowLayout.addView(inflatePromoItem(promoStringBuilder.toString()));
            }
        } else {
            if ("1".equals(info.promotion_enable_3)) {

                if (promoStringBuilder.toString().length() != 0) {
                    promoStringBuilder.append(" | ");
                }

                promoStringBuilder.append(ResourceUtils.getString(R.string.s_full_string));
                promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_start_3));
                promoStringBuilder.append(ResourceUtils.getString(R.string.s_sub_string));
                promoStringBuilder.append(NumberUtils.trimTrailingZeros(info.promotion_amount_3));

            }
            if (promoStringBuilder.toString().length() > 0) {
                mZFlowLayout.addView(inflatePromoItemCompact(promoStringBuilder.toString()));
            }
        }

        // The bonus text is the trimmed bonus money, then the s_seller_tou_duo_shao_lable
        // resource, then the choujiang_huafei_lable resource, drawn in the orange style.
        if (info.isBonusEnable()) {
            String bonusMoney = NumberUtils.trimTrailingZeros(info.seller_bonus_money);
            String bonusName = ResourceUtils.getString(R.string.s_seller_tou_duo_shao_lable);
            String txt = bonusMoney + bonusName + ResourceUtils.getString(R.string.choujiang_huafei_lable);
            mZFlowLayout.addView(createAltTagView(txt));
        }


        if ("1".equals(info.promotion_newclient_enable)) {
            String promotionNewClient = NumberUtils.trimTrailingZeros(info.promotion_newclient);
            String full = ResourceUtils.getString(R.string.full);
            String unit = ResourceUtils.getString(R.string.s_seller_tou_duo_shao_lable);
            mZFlowLayout.addView(createTagView(full + promotionNewClient + unit));
        }

        // The delivery promotion needs the exact string "1" and now within dt1 to dt2. Its text
        // places the s_seller_tou_duo_shao_lable resource after the amount and the s_bu resource
        // at the end.
        if ("1".equals(info.deliver_promotion_enable) && now >= deliver_promotion_dt1 && now <= deliver_promotion_dt2) {

            String full = ResourceUtils.getString(R.string.s_full_string);
            String subTail = ResourceUtils.getString(R.string.s_sub_string_two);
            String bu = ResourceUtils.getString(R.string.s_bu);
            String deliver_promotion_start = NumberUtils.trimTrailingZeros(info.deliver_promotion_start);
            String txt = full
                    + deliver_promotion_start + subTail + NumberUtils.trimTrailingZeros(info.deliver_promotion_amount)
                    + ResourceUtils.getString(R.string.s_seller_tou_duo_shao_lable) + bu;

            mZFlowLayout.addView(createTagView(txt));
        }

        // Shown for a non-empty min_discount10 that parses to at least 0 and is not exactly 10.
        // The dazhe resource is joined into the format string after %s, so the formatted discount
        // comes first.
        if (min_discount10 >= 0 && min_discount10 != 10 && !StringUtils.isEmpty(info.min_discount10)) {
            mZFlowLayout.addView(createTagView(String.format("%s" + ResourceUtils.getString(R.string.dazhe), NumberUtils.formatDoubleTrim(min_discount10))));
        }

        // The gift format string gets %s spliced between the s_full_string and label resources,
        // then the trimmed gift_start_1 fills it.
        if (info.isGift()) {
            String choujiang_text = ResourceUtils.getString(R.string.s_full_string) + "%s" + ResourceUtils.getString(R.string.s_seller_tou_duo_shao_lable) + ResourceUtils.getString(R.string.choujiang_text);
            mZFlowLayout.addView(createTagView(String.format(choujiang_text, NumberUtils.trimTrailingZeros(info.gift_start_1))));
        }
        if (info.isBuyGive()) {
            mZFlowLayout.addView(createTagView(ResourceUtils.getString(R.string.cx_tdms)));
        }

        // The callback passed to setLineCount receives the layout's line count, and the arrow is
        // shown only when that count is above 1. With no tags at all, the arrow is hidden
        // directly.
        if (mZFlowLayout.getChildCount() > 0) {

            Log.d("bindData:", "mZFlowLayout.getMaxRows() = " + mZFlowLayout.getMaxRows());
            mZFlowLayout.setLineCount(lineCount -> arrow.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE));
        } else {
            arrow.setVisibility(View.GONE);
        }

        // Both listeners are set on every bind, replacing the previous ones, and capture this
        // bind's layout and arrow. Because both toggle the same max-rows state, either one
        // collapses what the other expanded.
        ll_expand.setOnClickListener(view -> toggleFlowLayout(mZFlowLayout, arrow, view));

        arrow.setOnClickListener(view -> toggleFlowLayoutAlt(mZFlowLayout, arrow, view));

    }


    /**
     * Returns "0 m" when UserApp.location is null. Otherwise it formats the straight-line distance
     * from DistanceUtil.getDistance between UserApp.location and p2.
     */
    public String getDistanceText(LatLng p2) {

        if (UserApp.location == null)
            return "0 m";

        double distance = DistanceUtil.getDistance(UserApp.location, p2);

        return NumberUtils.formatDistance(distance);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_shop_grid_tag;
    }
}
