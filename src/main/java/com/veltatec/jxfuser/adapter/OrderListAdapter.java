/*
 * Binds one order per row: seller logo and name, a status label, a title built from the ordered
 * products, the amount paid, the time, and pay and evaluate buttons. The status codes orderstate1
 * and orderstate2 are parsed as integers (os1, os2) and decide the label color and which buttons
 * appear. The logo, seller name and evaluate button start screens directly. Taps on the detail
 * text, the order body and the pay button are registered with the holder, so they are handled
 * outside this method.
 */
package com.veltatec.jxfuser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.order.bean.OrderInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.SwipeDragLayout;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter2<OrderInfo> {

    private final Activity activity;


    public OrderListAdapter(Activity activity, List<OrderInfo> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder holder, final int position) {
        SwipeDragLayout swipeDragLayout = (SwipeDragLayout) holder.getView(R.id.sw_left_scroll);
        RelativeLayout order_layout = (RelativeLayout) holder.getView(R.id.order_layout);
        ImageView logo_image = (ImageView) holder.getView(R.id.logo_image);
        final TextView order_state_tv = (TextView) holder.getView(R.id.order_state_tv);
        View order_divider = holder.getView(R.id.order_divider);
        TextView pay_button = (TextView) holder.getView(R.id.pay_button);
        TextView evaluate_button = (TextView) holder.getView(R.id.evaluate_button);
        TextView order_deal_tv = (TextView) holder.getView(R.id.order_deal_tv);
        TextView nickName_tv = (TextView) holder.getView(R.id.nickName_tv);
        TextView title_tv = (TextView) holder.getView(R.id.title_tv);
        String imageUrl = UserApp.getImageBase() + dataList.get(position).getSellerimage();
        GlideUtils.loadImageWithPlaceholder(activity, imageUrl, logo_image, R.drawable.shanghufukong);
        order_state_tv.setText(AppUtils.nullToEmpty(StringTranslator.translate(dataList.get(position).getOrderstate())));

        int os1 = NumberUtils.stringToInt(dataList.get(position).getOrderstate1());
        int os2 = NumberUtils.stringToInt(dataList.get(position).getOrderstate2());
        // Defaults to the secondary color so a reused row never keeps a red label from an earlier
        // order.
        order_state_tv.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.common_sec_text_color));
        // When os2 is 0, 30 or 120, the label turns red only if os1 is 0 or between 3 and 60
        // inclusive; for example os2=30 with os1=2 stays secondary. Any other positive os2 is red,
        // and negative os2 values outside this set stay secondary.
        if (os2 == 0 || os2 == 30 || os2 == 120) {
            if (os1 == 0 || (os1 > 2 && os1 <= 60)) {
                order_state_tv.setTextColor(activity.getResources().getColor(R.color.red_tip1_color));
            }
        } else if (os2 > 0) {
            order_state_tv.setTextColor(activity.getResources().getColor(R.color.red_tip1_color));
            if (os2 == 40) {
                order_state_tv.setTextColor(activity.getResources().getColor(R.color.red_tip1_color));
            }
        }


        nickName_tv.setText(AppUtils.nullToEmpty(dataList.get(position).getSellername()));

        int count = dataList.get(position).getBuyInfos().size();
        if (count > 0) {
            String productName = dataList.get(position).getBuyInfos().get(0).getProductname();
            // Several products show the first product's name joined with the item count between
            // two fixed strings, and any trailing icon is cleared.
            if (count > 1) {
                title_tv.setText(AppUtils.nullToEmpty(productName) + ResourceUtils.getString(R.string.deli) + count + ResourceUtils.getString(R.string.gejianpinghuo));
                title_tv.setCompoundDrawables(null, null, null, null);
            } else {
                // A single product on an order of type 1 uses the appointment text and a 20dp icon
                // at the end. setCompoundDrawables needs explicit bounds, which is why setBounds
                // is called first.
                if (dataList.get(position).getOrder_type() == 1) {
                    title_tv.setText(activity.getResources().getString(R.string.text_appointorder_text, AppUtils.nullToEmpty(productName)));
                    Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.yuyue, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, DensityUtils.dp2px(20f), DensityUtils.dp2px(20f));
                    }

                    title_tv.setCompoundDrawables(null, null, drawable, null);
                    title_tv.setCompoundDrawablePadding(DensityUtils.dp2px(0f));
                } else {
                    title_tv.setText(AppUtils.nullToEmpty(productName));
                    title_tv.setCompoundDrawables(null, null, null, null);
                }
            }
        }

        // The amount paid is appended after the currency sign with trailing zeros trimmed, and a
        // 1.33 relative size span is applied.
        SpanText.SpanBuilder builder = SpanText.from("¥");
        builder.text(NumberUtils.trimTrailingZeros(dataList.get(position).getTotal_pay()));
        builder.relativeSize(1.33f);
        holder.setText3(R.id.order_payPrice_tv, builder.build());
        holder.setText3(R.id.order_time_tv, "" + AppUtils.nullToEmpty(dataList.get(position).getDt0_s()));



        // The pay button is shown by default only when both status codes are 0; in that case it
        // reads text_cart_pay with the pay shape, and otherwise it uses the text_order_im text and
        // style.
        pay_button.setVisibility(os1 == 0 && os2 == 0 ? View.VISIBLE : View.GONE);
        evaluate_button.setVisibility(View.GONE);
        order_divider.setVisibility(View.VISIBLE);

        pay_button.setText(activity.getString(os1 == 0 && os2 == 0 ? R.string.text_cart_pay : R.string.text_order_im));
        pay_button.setBackgroundResource(os1 == 0 && os2 == 0 ? R.drawable.button_shape23 : R.drawable.textview_radius_style1);
        // Non-normal orders, and any order with os1 at 60 or above, can show the evaluate button
        // when os1 is in [10, 70). Type 0 orders also force the pay button visible. For example,
        // os1=60, os2=0 and type 0 shows evaluate together with the text_order_im button.
        if (!dataList.get(position).isNormalOrder() || (os1 >= 60)) {
            evaluate_button.setVisibility(os1 < 70 && os1 >= 10 ? View.VISIBLE : View.GONE);
            if (dataList.get(position).getOrder_type() == 0) {
                pay_button.setVisibility(View.VISIBLE);
            }
        }


        logo_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(activity, SellerActivity.class);
                intent.putExtra("seller_id_key", dataList.get(position).getSellerid());
                activity.startActivity(intent);
            }
        });

        nickName_tv.setOnClickListener(new View.OnClickListener() {  //订单跳店铺
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(activity, SellerActivity.class);
                intent.putExtra("seller_id_key", dataList.get(position).getSellerid());
                activity.startActivity(intent);
            }
        });

        evaluate_button.setOnClickListener(new View.OnClickListener() {//评价
            @Override
            public void onClick(final View view) {
                ARouter.getInstance()
                        .build("/ui/order/activity/OrderEvaluateActivity")
                        .withString("order_id", dataList.get(position).getOrderid())
                        .navigation();
            }
        });

        holder.addClickView(order_deal_tv);
        holder.addClickView(order_layout);
        holder.addClickView(pay_button);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_item;
    }

    /**
     * The full refresh after the removal animation rebinds the remaining rows, so their click
     * listeners, which capture the position at bind time, point at the shifted indices.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


}
