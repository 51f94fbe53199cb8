/*
 * Binds each SellerInfo of a themed-activity seller list to one item_activity_seller row: icons,
 * name, status badge, order-and-fee summary, promotion tags and a product grid. bindItem rebuilds
 * the row on every bind and overwrites most visibility, alpha and tag contents, and recycled rows
 * depend on that. Tags come from createTag and fill a FlowLayout that the strip and the arrow
 * button both toggle between one and three rows. Products go to a new GoodsAdapter2 on each bind.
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
import com.veltatec.jxfuser.view.NonScrollGridView;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 专题活动里的首页商家adapter
 */
public class ActivitySellerAdapter extends BaseRecyclerAdapter2<SellerInfo> {
    /**
     * Context for tag views, resources and image loads; it is also passed to GoodsAdapter2, which
     * starts screens with it.
     */
    private final Activity activity;

    /**
     * bindItem reads this list as dataList by position, so it must hold a SellerInfo for every
     * bound position.
     */
    public ActivitySellerAdapter(Activity activity, List<SellerInfo> sellerInfoList) {
        super(sellerInfoList);
        this.activity = activity;
    }


    /**
     * Builds one promotion label with 10dp text, 4dp side padding and 1dp top and bottom padding
     * converted to pixels, the tag drawable as background and its text as the view tag; the second
     * setTextColor call sets the color that stays.
     */
    private TextView createTag(String content, int sort){
        TextView tv = new TextView(activity);
        tv.setText(content);
        tv.setTag(content);
        tv.setTextColor(ContextCompat.getColor(activity, R.color.bg_promotion_status));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tv.setPadding(DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 1), DensityUtils.dp2px(activity, 4), DensityUtils.dp2px(activity, 1));
        tv.setBackgroundResource(R.drawable.bg_promotion_tag);
        tv.setTextColor(activity.getResources().getColor(R.color.bg_color_pressed));

        return tv;
    }
    /**
     * Fills one row from dataList in order: icons and name, score and summary, status badge, then
     * either the dimmed non-buyable state or the promotion strip, and last the product grid.
     */
    @Override
    protected void bindItem(ViewHolder holder, final int position) {
        Log.d("bindData1:", "bindData1:" + position);
        final SellerInfo sellerInfo = dataList.get(position);


        ImageView statusIV = (ImageView) holder.getView(R.id.iv_status);
        NonScrollGridView gdvGoods = (NonScrollGridView) holder.getView(R.id.gdvGoods);

        final View switchActivityLL = holder.getView(R.id.switch_activity_ll);
        final ImageButton ib_switch_activity = (ImageButton) holder.getView(R.id.ib_switch_activity);
        ImageView imageview_seller = (ImageView) holder.getView(R.id.imageview_seller);
        ImageView iv_seller_type = (ImageView) holder.getView(R.id.iv_seller_type);
        statusIV.setImageResource(sellerInfo.getDeliver_type() == 1 ?
                R.drawable.invite_bg : R.drawable.timeliness_bg);

        String url = UserApp.getImageBase() + sellerInfo.sellerimage;
        GlideUtils.loadImageWithPlaceholder(activity, url, imageview_seller, R.drawable.animation_loading_list_empty);

        holder.setText(R.id.tv_seller_name, AppUtils.nullToEmpty(sellerInfo.getSellername()));

        float count = sellerInfo.getEvaluateScore();
        //距离
        double dLatitude = NumberUtils.stringToDouble(sellerInfo.latitude);
        double dLongitude = NumberUtils.stringToDouble(sellerInfo.longitude);
        String distance;
        // Without a server distance, the parsed coordinates are measured against the user's
        // location; otherwise the server string is only reformatted.
        if (StringUtils.isEmpty(sellerInfo.distance)) {
            distance = getDistanceText(new LatLng(dLatitude, dLongitude));

        } else {
            distance = NumberUtils.formatDistanceString(sellerInfo.distance);
        }
        // tv_distance shows the evaluation score, and a score of 0 or below shows "0".
        holder.setText(R.id.tv_distance, count > 0 ? NumberUtils.trimTrailingZeros(String.valueOf(count)) : "0");


        SpanUtils su = new SpanUtils();
        // Monthly orders default to "0" when empty, and each summary part ends with two spaces, so
        // 120 orders give "120  " before the start fee.
        su.append(ResourceUtils.getString(R.string.monthly_order_text1) + AppUtils.defaultIfEmpty(sellerInfo.sellerorders_monthly, "0") + "  ");
        su.append(ResourceUtils.getString(R.string.start_send) + "¥" + NumberUtils.trimTrailingZeros(sellerInfo.fee_start) + "  ");
        CharSequence delivery_fee2 = sellerInfo.getDeliverFeeCharSeq1();
        su.append(delivery_fee2);
        holder.setText(R.id.tv_seller_desc, su.create());

        int type = sellerInfo.getSellerTypeRes();
        if (type < 0) {
            iv_seller_type.setVisibility(View.GONE);
        } else {
            iv_seller_type.setVisibility(View.VISIBLE);
            iv_seller_type.setImageResource(type);
        }

        final TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // The default background is set before the branches, so a row recycled from a highlighted
        // seller does not keep the second color.
        tvStatus.setBackgroundColor(0x70313131);
        // Closed sellers get un_business. Open sellers with isState false get their hours, on the
        // second color unless the text equals the invalid string; open sellers with isState true
        // get no new text here.
        if (!dataList.get(position).isOn()) {
            //已打烊
            tvStatus.setText(ResourceUtils.getString(R.string.un_business));
        } else {
            //营业
            if (!dataList.get(position).isState()) {
                String text = dataList.get(position).getBusinessTimeHour();//营业时间
                tvStatus.setText(text);
                if (ResourceUtils.getString(R.string.invalid).equals(text)) {
                    tvStatus.setBackgroundColor(0x70313131);

                } else {
                    tvStatus.setBackgroundColor(0xFF8193FF);
                }
            }
        }

        ib_switch_activity.setVisibility(View.GONE);
        // When isBuy is false only the badge shows, at half opacity; otherwise the badge hides,
        // the strip shows and opacity returns to full, which a recycled dimmed row needs.
        if (!sellerInfo.isBuy()) {
            switchActivityLL.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            holder.getItemView().setAlpha(0.5f);

        }else {
            switchActivityLL.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            holder.getItemView().setAlpha(1.0f);

            final FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowlayout_tag);
            // Old tags are removed and the strip collapsed to one row with the down arrow, so
            // expansion never carries over between sellers.
            flowLayout.removeAllViews();
            flowLayout.setMaxRows(1);
            ib_switch_activity.setImageResource(R.drawable.down_icon);
            // Each flag counts only when it equals "1"; null or any other string adds no tag. The
            // order of these addView calls sets the tag order.
            if ("1".equals(sellerInfo.promotion_newclient_enable)) {
                TextView tvTag0 = createTag(ResourceUtils.getString(R.string.newcomer_reduction_orders) + NumberUtils.trimTrailingZeros(sellerInfo.promotion_newclient),0);
                flowLayout.addView(tvTag0);
            }
            if ("1".equals(sellerInfo.promotion_enable_1)) {
                TextView tvTag1 = createTag(NumberUtils.trimTrailingZeros(sellerInfo.promotion_start_1) + ResourceUtils.getString(R.string.yuan_reductiondlg) + NumberUtils.trimTrailingZeros(sellerInfo.promotion_amount_1),1);
                flowLayout.addView(tvTag1);

            }

            if ("1".equals(sellerInfo.promotion_enable_2)) {
                TextView tvTag2 = createTag(NumberUtils.trimTrailingZeros(sellerInfo.promotion_start_2) + ResourceUtils.getString(R.string.yuan_reductiondlg) + NumberUtils.trimTrailingZeros(sellerInfo.promotion_amount_2),1);
                flowLayout.addView(tvTag2);
            }
            if ("1".equals(sellerInfo.promotion_enable_3)) {
                TextView tvTag3 = createTag(NumberUtils.trimTrailingZeros(sellerInfo.promotion_start_3) + ResourceUtils.getString(R.string.yuan_reductiondlg) + NumberUtils.trimTrailingZeros(sellerInfo.promotion_amount_3),1);
                flowLayout.addView(tvTag3);
            }


            //折扣标识
            double min_discount10 = NumberUtils.stringToDouble(dataList.get(position).min_discount10);
            // A discount tag needs a non-empty raw string and a value of 0 or more other than 10:
            // 8.5 adds a tag, 10 adds none.
            if (min_discount10 >= 0 && min_discount10 != 10 &&!StringUtils.isEmpty(dataList.get(position).min_discount10)) {
                TextView tvTag3 = createTag(NumberUtils.formatDoubleTrim(min_discount10) + ResourceUtils.getString(R.string.discount_zhe), 3);
                flowLayout.addView(tvTag3);
            }

            //红包
            if (sellerInfo.isBonusEnable()) {
                TextView tvTag4 = createTag(NumberUtils.trimTrailingZeros(sellerInfo.seller_bonus_money) +ResourceUtils.getString(R.string.yuan)+ ResourceUtils.getString(R.string.xsgift), 4);
                flowLayout.addView(tvTag4);
            }

            //预定
            if (sellerInfo.isBookEnable()) {
                flowLayout.addView(createTag( ResourceUtils.getString(R.string.order_booking_discount5), 5));
            }
            //满赠
            if (dataList.get(position).isGift()) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.full_gift), 6));
            }

            //买赠
            if (dataList.get(position).isBuyGive()) {
                flowLayout.addView(createTag(ResourceUtils.getString(R.string.buy_gives), 7));
            }

            //配送活动
            long deliver_promotion_dt1_u = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt1_u) * 1000;
            long deliver_promotion_dt2_u = NumberUtils.stringToLong(dataList.get(position).deliver_promotion_dt2_u) * 1000;
            long adjustTs = TimeUtils.now();

            // The delivery tag needs the flag "1" and the current time within both bounds,
            // inclusive; the bounds are the parsed strings times 1000, so 1000 and 2000 become
            // 1000000 and 2000000.
            if ("1".equals(dataList.get(position).deliver_promotion_enable) && adjustTs >= deliver_promotion_dt1_u && adjustTs <= deliver_promotion_dt2_u) {
                //当前时间在活动时间段内
                TextView tvTag5 = createTag(
                        NumberUtils.trimTrailingZeros(sellerInfo.deliver_promotion_start) + ResourceUtils.getString(R.string.deliver_reduction)
                        + NumberUtils.trimTrailingZeros(sellerInfo.deliver_promotion_amount)
                        + ResourceUtils.getString(R.string.full_gift_cash), 2);
                flowLayout.addView(tvTag5);
            }

            Logger.d("jdoe:" + sellerInfo.getSellername() + " flowLayout.getChildCount():" + flowLayout.getChildCount());
            // Six or more tags reveal the arrow; otherwise it stays hidden from the reset above.
            if (flowLayout.getChildCount() >= 6) {
                ib_switch_activity.setVisibility(View.VISIBLE);
            }

            // No tags hides the strip again, undoing the VISIBLE set above.
            if (flowLayout.getChildCount() == 0) {
                //没有优惠活动
                switchActivityLL.setVisibility(View.GONE);
            }
            // Max rows 1 expands to 3 with the up arrow; any other value collapses to 1 with the
            // down arrow. Setting the listener on each bind replaces the previous seller's one.
            switchActivityLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flowLayout.getMaxRows() == 1) {
                        flowLayout.setMaxRows(3);
                        ib_switch_activity.setImageResource(R.drawable.up_icon);

                    } else {
                        flowLayout.setMaxRows(1);
                        ib_switch_activity.setImageResource(R.drawable.down_icon);
                    }


                }
            });
            // Same toggle as the strip; both read getMaxRows, so the two controls stay in step.
            ib_switch_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flowLayout.getMaxRows() == 1) {
                        flowLayout.setMaxRows(3);
                        ib_switch_activity.setImageResource(R.drawable.up_icon);

                    } else {
                        flowLayout.setMaxRows(1);
                        ib_switch_activity.setImageResource(R.drawable.down_icon);
                    }
                }
            });
        }

        //商品列表
        if (dataList.get(position).product_list != null &&
                dataList.get(position).product_list.size() > 0) {
            // A null or empty product list hides the grid; otherwise a new adapter is built on
            // each bind.
            GoodsAdapter2 adapter2 = new GoodsAdapter2(activity, dataList.get(position).product_list);
            gdvGoods.setAdapter(adapter2);
            gdvGoods.setVisibility(View.VISIBLE);
            gdvGoods.setClickable(false);
            gdvGoods.setPressed(false);
            gdvGoods.setEnabled(false);
        } else {
            gdvGoods.setVisibility(View.GONE);
        }
    }

    private static final String NO_DISTANCE = "0 m";
    /**
     * Straight-line distance in meters from UserApp.location via Baidu's DistanceUtil, formatted
     * by NumberUtils; with no location it returns NO_DISTANCE.
     */
    public String getDistanceText(LatLng latLng) {
        LatLng myLocation = UserApp.location;
        if (myLocation == null) {
            return NO_DISTANCE;
        }
        double distance = DistanceUtil.getDistance(myLocation, latLng);
        return NumberUtils.formatDistance(distance);
    }

    /**
     * Row layout; it must contain every view id bindItem looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_activity_seller;
    }
}
