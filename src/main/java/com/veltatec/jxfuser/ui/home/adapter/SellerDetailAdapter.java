/*
 * Binds SellerInfo rows to a seller card showing logo, name, star rating, monthly sales, starting
 * fee, delivery fee, average delivery minutes and distance. A row the user cannot buy from is
 * dimmed to half opacity and shows a state prompt instead of its promotion area. A buyable row
 * gets a FlowLayout filled with colored tags from createTagView, one per active promotion,
 * starting at one row. Tapping the detail area or btn_more switches the layout between one and two
 * rows. getDistanceText fills in the distance when the row carries none.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.app.Activity;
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
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.TimeUtils;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.RatingStarView;

import java.util.List;

public class SellerDetailAdapter extends BaseRecyclerAdapter2<SellerInfo> {

    private Activity activity;

    public SellerDetailAdapter(Activity activity, List<SellerInfo> lists) {
        super(lists);
        this.activity = activity;
    }

    /**
     * Builds one promotion tag. The text is also stored as the view's tag, the size is 10dp and
     * the padding is 3dp by 1.5dp. tagType selects the text color and background. bindItem passes
     * 0 for the promotion_newclient tag, 1 for the three threshold promotions, 2 for the delivery
     * promotion, 3 for min_discount10, 4 for bonus, 5 for booking, 6 for gift and 7 for buy-give.
     */
    private TextView createTagView(String txt, int tagType) {
        TextView tagView = new TextView(activity);
        tagView.setText(txt);
        tagView.setTag(txt);
        tagView.setTextColor(ContextCompat.getColor(activity, R.color.red_ffb445));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tagView.setPadding(DensityUtils.dp2px(activity, 3), DensityUtils.dp2px(activity, 1.5F), DensityUtils.dp2px(activity, 3), DensityUtils.dp2px(activity, 1.5F));

        int txtColor, backgroundRes;

        // Type 3 has no case, so it takes the default colors, as does any other unlisted value.
        // Types 1 and 4 share one background drawable but use different text colors.
        switch (tagType) {
            case 7:
                txtColor = 0xFF00CCC4;
                backgroundRes = R.drawable.shape_fff1e0_00b4fc_6_r3;
                break;
            case 6:
                txtColor = 0xFF9A6DFF;
                backgroundRes = R.drawable.shape_fff1e0_9c21ff_6_r3;
                break;
            case 5:
                txtColor = 0xFF0E98CC;
                backgroundRes = R.drawable.shape_fff1e0_ff3434_44_r3;
                break;
            case 4:
                txtColor = 0xFFFF6B56;
                backgroundRes = R.drawable.shape_fff1e0_e83531_6_r3;
                break;
            case 2:
                txtColor = 0xFF569AFF;
                backgroundRes = R.drawable.shape_fff1e0_569aff_6_r3;
                break;
            case 1:
                txtColor = 0xFFFF6B55;
                backgroundRes = R.drawable.shape_fff1e0_e83531_6_r3;
                break;

            case 0:
                txtColor = 0xFFCC55D0;
                backgroundRes = R.drawable.shape_fff1e0_ea9d03_4_r3;
                break;
            default:
                txtColor = 0xFF5FBC66;
                backgroundRes = R.drawable.shape_fff1e0_ff8406_4_r3;
                break;
        }

        tagView.setBackgroundResource(backgroundRes);
        tagView.setTextColor(txtColor);

        return tagView;

    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        SellerInfo info = dataList.get(position);
        View detailLayout = holder.getView(R.id.ll_detail);
        ImageButton btn_more= (ImageButton) holder.getView(R.id.btn_more);
        ImageView sellerImage = (ImageView) holder.getView(R.id.img_image);
        String imgPath = UserApp.getImageBase() + info.sellerimage;
        GlideUtils.loadImageWithPlaceholder(activity, imgPath, sellerImage, R.drawable.ic_placeholder);
        holder.setText(R.id.txt_name, AppUtils.nullToEmpty(info.getSellername()));

        RatingStarView mRatingStarView = (RatingStarView) holder.getView(R.id.ratingBar);

        // The same score feeds both the star view and the numeric label. A score of 0 or below
        // leaves the label empty instead of showing 0.
        float score = info.getEvaluateScore();
        mRatingStarView.setRating(score);


        holder.setText(R.id.txt_score, score > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(score)) : "");
        // An empty sellerorders_monthly falls back to "0". fee_start goes through
        // trimTrailingZeros before being placed after the currency sign.
        holder.setText(R.id.txt_orderNum, ResourceUtils.getString(R.string.y_month_sales) + AppUtils.defaultIfEmpty(info.sellerorders_monthly, "0"));
        holder.setText(R.id.txt_starting_price, ResourceUtils.getString(R.string.qi_song_x) + " ¥" + NumberUtils.trimTrailingZeros(info.fee_start));
        holder.setText(R.id.txt_delivery_fee, info.getDeliverFeeCharSeq());
        long deliver_average_minute = NumberUtils.stringToLong(info.deliver_average_minute);

        // Only a positive parsed minute count is shown. Otherwise the label is cleared, so a
        // reused holder does not keep another seller's minutes.
        if (deliver_average_minute > 0) {
            holder.setText(R.id.txt_dituibizhong, info.deliver_average_minute + ResourceUtils.getString(R.string.minute));
        } else {
            holder.setText(R.id.txt_dituibizhong, "");
        }

        double dLatitude = NumberUtils.stringToDouble(info.latitude);
        double dLongitude = NumberUtils.stringToDouble(info.longitude);

        // A non-empty distance from the row is formatted directly. Otherwise getDistanceText
        // measures from the user's location to the seller's parsed latitude and longitude.
        holder.setText(R.id.txt_distance, StringUtils.isEmpty(info.distance) ? getDistanceText(new LatLng(dLatitude, dLongitude)) : NumberUtils.formatDistanceString(info.distance));
        TextView statePrompt = (TextView) holder.getView(R.id.txt_prompt);
        ImageView iv_detail = (ImageView) holder.getView(R.id.iv_detail);
        // The default prompt background is reset on every bind because the branch below may change
        // it to another color.
        int white70_10 = 0x70313131;
        statePrompt.setBackgroundColor(white70_10);
        // isOn false takes precedence: the quit text is shown whatever the business state. A
        // seller that is on but not in state shows its business-hours text instead. That text
        // keeps the default background only when it equals the rest-tomorrow string; any other
        // text gets the alternate color.
        if (!dataList.get(position).isOn()) {
            statePrompt.setText(ResourceUtils.getString(R.string.s_seller_quit));
        } else if (!dataList.get(position).isState()) {

            String businessTimeHour = dataList.get(position).getBusinessTimeHour();

            statePrompt.setText(businessTimeHour);
            statePrompt.setBackgroundColor(ResourceUtils.getString(R.string.s_seller_rest_mingtian).equals(businessTimeHour) ? white70_10 : 0xFF8193FF);
        }


        // A non-buyable row hides the promotion area and the detail icon, shows the prompt and
        // drops to half opacity. The else branch restores each of these, which a reused holder
        // needs.
        if (!info.isBuy()) {
            detailLayout.setVisibility(View.GONE);
            statePrompt.setVisibility(View.VISIBLE);
            iv_detail.setVisibility(View.GONE);
            holder.getItemView().setAlpha(0.5f);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            statePrompt.setVisibility(View.GONE);
            iv_detail.setVisibility(View.VISIBLE);
            holder.getItemView().setAlpha(1f);

            FlowLayout mZFlowLayout = (FlowLayout) holder.getView(R.id.flowlayout);
            // 设置关键字
            mZFlowLayout.removeAllViews();
            // Tags were just removed, so a reused holder does not pile up old tags. The layout
            // starts collapsed to one row with btn_more hidden.
            mZFlowLayout.setMaxRows(1);

            btn_more.setVisibility(View.GONE);

            // Each threshold promotion becomes its own type 1 tag: start amount, then the
            // s_sub_string resource, then the reduction amount. Only the exact string "1" enables
            // a tag.
            if ("1".equals(info.promotion_enable_1)) {
                mZFlowLayout.addView(createTagView(NumberUtils.trimTrailingZeros(info.promotion_start_1) + ResourceUtils.getString(R.string.s_sub_string) + NumberUtils.trimTrailingZeros(info.promotion_amount_1), 1));
            }

            if ("1".equals(info.promotion_enable_2)) {
                mZFlowLayout.addView(createTagView(NumberUtils.trimTrailingZeros(info.promotion_start_2) + ResourceUtils.getString(R.string.s_sub_string) + NumberUtils.trimTrailingZeros(info.promotion_amount_2), 1));
            }

            if ("1".equals(info.promotion_enable_3)) {
                mZFlowLayout.addView(createTagView(NumberUtils.trimTrailingZeros(info.promotion_start_3) + ResourceUtils.getString(R.string.s_sub_string) + NumberUtils.trimTrailingZeros(info.promotion_amount_3), 1));
            }

            if ("1".equals(info.promotion_newclient_enable)) {
                mZFlowLayout.addView(createTagView(ResourceUtils.getString(R.string.s_the_first_discount) + NumberUtils.trimTrailingZeros(info.promotion_newclient), 0));
            }

            // The _u values are multiplied by 1000 before comparing with TimeUtils.now(), and the
            // window is inclusive at both ends. For example, dt1_u "100" and dt2_u "200" give a
            // window from 100000 to 200000. An enabled delivery promotion outside the window adds
            // no tag.
            long deliver_promotion_dt1 = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt1_u) * 1000;
            long deliver_promotion_dt2 = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt2_u) * 1000;
            long now = TimeUtils.now();
            if ("1".equals(dataList.get(position).deliver_promotion_enable)
                    && now >= deliver_promotion_dt1
                    && now <= deliver_promotion_dt2)
            {
                mZFlowLayout.addView(createTagView(NumberUtils.trimTrailingZeros(info.deliver_promotion_start) + ResourceUtils.getString(R.string.s_sub_string_two)
                        + NumberUtils.trimTrailingZeros(info.deliver_promotion_amount) + ResourceUtils.getString(R.string.s_bu), 2));
            }

            double min_discount10 = NumberUtils.stringToDouble(dataList.get(position).min_discount10);
            // The discount tag needs a non-empty min_discount10 whose parsed value is at least 0
            // and not exactly 10. So "8.5" adds a tag and "10" does not.
            if (min_discount10 >= 0 && min_discount10 != 10 && !StringUtils.isEmpty(dataList.get(position).min_discount10)) {
                mZFlowLayout.addView(createTagView(NumberUtils.formatDoubleTrim(min_discount10)
                        + ResourceUtils.getString(R.string.dazhe), 3));
            }

            if (info.isBonusEnable()) {
                String bonusMoney = NumberUtils.trimTrailingZeros(info.seller_bonus_money);
                String bonusName = ResourceUtils.getString(R.string.s_seller_tou_duo_shao_lable);
                String txt = bonusMoney + bonusName + ResourceUtils.getString(R.string.fanhong_text);
                mZFlowLayout.addView(createTagView(txt, 4));
            }

            if (info.isBookEnable()) {
                mZFlowLayout.addView(createTagView(ResourceUtils.getString(R.string.item_book_enable_tag), 5));
            }

            if (dataList.get(position).isGift()) {
                mZFlowLayout.addView(createTagView(ResourceUtils.getString(R.string.choujiang_manjian), 6));
            }

            if (dataList.get(position).isBuyGive()) {
                mZFlowLayout.addView(createTagView(ResourceUtils.getString(R.string.cx_tdms), 7));
            }

            // More than seven tags start expanded to two rows, with the up arrow on a visible
            // btn_more. With seven or fewer, btn_more stays hidden and the layout stays at one
            // row, though tapping the detail area still toggles it.
            if (mZFlowLayout.getChildCount() > 7) {
                mZFlowLayout.setMaxRows(2);
                btn_more.setImageResource(R.drawable.ic_arrow_up_line);
                btn_more.setVisibility(View.VISIBLE);
            }

            // With no active tags at all, the whole detail area is hidden, overriding the VISIBLE
            // set earlier.
            if (mZFlowLayout.getChildCount() == 0) {
                detailLayout.setVisibility(View.GONE);
            }

            // Both listeners read the current max rows and flip between one and two, swapping the
            // arrow icon to match. This keeps them consistent with each other and with the
            // expanded start above. They are set again on every bind and capture this bind's
            // layout and button.
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mZFlowLayout.getMaxRows() == 1) {
                        mZFlowLayout.setMaxRows(2);
                        btn_more.setImageResource(R.drawable.ic_arrow_up_line);
                    } else {
                        mZFlowLayout.setMaxRows(1);
                        btn_more.setImageResource(R.drawable.ic_arrow_line);
                    }

                }
            });
            btn_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mZFlowLayout.getMaxRows() == 1) {
                        mZFlowLayout.setMaxRows(2);
                        btn_more.setImageResource(R.drawable.ic_arrow_up_line);
                    } else {
                        mZFlowLayout.setMaxRows(1);
                        btn_more.setImageResource(R.drawable.ic_arrow_line);
                    }

                }
            });
        }
    }

    /**
     * Returns "0 m" when UserApp.location is null. Otherwise it formats, with
     * NumberUtils.formatDistance, the straight-line distance DistanceUtil.getDistance gives
     * between UserApp.location and p2.
     */
    public String getDistanceText(LatLng p2) {

        if (UserApp.location == null)
            return "0 m";

        double distance = DistanceUtil.getDistance(UserApp.location, p2);

        return NumberUtils.formatDistance(distance);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_store2;
    }
}
