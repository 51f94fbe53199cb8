/*
 * Builds and shows the app's pop-up dialogs for blind-box promotions, draw results, style choice,
 * plain messages and gift-bag goods. Each static method inflates a layout into a Dialog or
 * PopupDialog and shows it. It then fills the views from the passed bean and wires the buttons.
 * The style and result dialogs hand over to other screens through Intents. Dialogs close through
 * their buttons, and most also on an outside touch. No state is kept between calls.
 */
package com.veltatec.jxfuser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxOrderConfirmActivity;
import com.veltatec.jxfuser.ui.main.blind_box.adapter.BoxChildTypeAdapter;
import com.veltatec.jxfuser.ui.main.blind_box.adapter.UserBoxGoodsAdapter;
import com.veltatec.jxfuser.ui.main.blind_box.bean.BoxPromotionTypesBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.ChildrenBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.DrawGoodsBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxGoodsListBean;
import com.veltatec.jxfuser.ui.main.blind_box.bean.UserBoxPromotionView;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.view.PopupDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DialogUtils {
    /**
     * 自定义分隔線
     *
     * @param context      上下文
     * @param topDp        设置top到父布局距离
     * @param bottomDp     设置bottom到父布局距离
     * @param leftDp       设置left到父布局距离
     * @param rightDp      设置right到父布局距离
     * @return 默认分隔線
     */
    protected static RecyclerView.ItemDecoration createDecoration(Context context, int leftDp, int topDp, int rightDp, int bottomDp){
        // Arguments run left, top, right, bottom. Each dp value is turned into pixels here, so
        // callers pass dp, and MapItemDecoration receives the offsets under these four key names.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", DensityUtils.dp2px(context, topDp));
        map.put("bottom_decoration", DensityUtils.dp2px(context, bottomDp));
        map.put("left_decoration", DensityUtils.dp2px(context, leftDp));
        map.put("right_decoration", DensityUtils.dp2px(context, rightDp));
        return new MapItemDecoration(map);
    }

    /**
     * 动态限时限量对话框
     * @param context   上下文
     * @param bean      携带活动数据实体类
     */
    public static void showPromotionDialog(Context context, UserBoxPromotionView bean) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog_style); //创建对话框
        dialog.setContentView(R.layout.dialog_promotion_message);           //为对话框设置内容
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框宽度
        dialog.show();
        TextView tvTime = dialog.findViewById(R.id.tv_time);
        TextView tvVoreTime = dialog.findViewById(R.id.tv_vore_time);
        TextView tvType = dialog.findViewById(R.id.tv_type);
        String time;
        try {
            // Each date keeps only the part before its first space, with '-' swapped for '.'. The
            // start and end are then joined by '-'. A null date throws inside the try, so the
            // label is left empty.
            time = bean.getDt1_s().split(" ")[0].replace("-", ".")
                    + "-" + bean.getDt9_s().split(" ")[0].replace("-", ".");
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        tvTime.setText(time);
        tvVoreTime.setText(context.getResources().getString(R.string.dialog_desc1, bean.getVoretime()));

        StringBuilder type = new StringBuilder();
        // Each promotion type becomes name + price + "元". Types are joined by "、" with ";" after
        // the last, so two types give "A10元、B20元;".
        for (int i = 0; i < bean.getBboxPromotionTypes().size(); i++) {
            type.append(bean.getBboxPromotionTypes().get(i).getType_name())
                    .append(bean.getBboxPromotionTypes().get(i).getBbox_price())
                    .append("元");
            type.append(i + 1 < bean.getBboxPromotionTypes().size() ? "、" : ";");
        }
        String s = type.toString();
        tvType.setText(s.isEmpty() ? s : s.replace("" + s.charAt(s.length() - 1), ";"));
        // 设置特殊文字颜色
        SpannableString spannableString = new SpannableString(tvVoreTime.getText());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.bg_adb9fa));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {}
        };
        // Colours the text strictly between the first "得" and the first "次" of the formatted
        // dialog_desc1 string. Both characters must appear in that order, or setSpan gets an
        // invalid range. The span's onClick does nothing; it is used only for its colour and
        // removed underline.
        int start = tvVoreTime.getText().toString().indexOf("得") + 1;
        int end = tvVoreTime.getText().toString().indexOf("次");
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVoreTime.setText(spannableString);

        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
    }

    /**
     * 抽赏结果对话框
     * @param activity  上下文
     * @param bean      抽中商品数据实体类
     * @param orderId   活动订单Id
     */
    public static void showDrawResultDialog(Activity activity, DrawGoodsBean bean, String orderId) {
        View dialogView = AppUtils.inflateView(activity, R.layout.dialog_box_result);
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        // Focus and outside-touch dismissal are both turned off on the builder. Closing is wired
        // to the order and seller buttons below.
        builder.setFocusable(false);
        builder.setOutsideTouchable(false);
        builder.enableBackgroundDark(true);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setBackgroundAlpha(0.5f);
        builder.setAnimationStyle(R.style.my_dialog_style);
        builder.setContentView(dialogView);
        PopupDialog dialog = builder.build();
        dialog.show();
        // Both buttons first dismiss the popup and finish every activity except MainActivity, then
        // open their target screen from the passed activity.
        dialog.setOrderClickListener(view -> {
            builder.dismiss();
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);

            Intent intent = new Intent();
            intent.setClass(activity, OrderDetailsActivity.class);
            intent.putExtra("order_id_key", orderId);
            activity.startActivity(intent);
        });
        // The seller id comes from the drawn goods bean, while the order button uses the orderId
        // argument.
        dialog.setSellerClickListener(view -> {
            builder.dismiss();
            ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);

            Intent intent = new Intent(activity, SellerActivity.class);
            intent.putExtra("seller_id_key", bean.getSellerid());
            activity.startActivity(intent);
        });

        TextView tvName = builder.getContentView().findViewById(R.id.tv_name);
        TextView tvProfit = builder.getContentView().findViewById(R.id.tv_profit);
        tvName.setText(activity.getResources().getString(R.string.dialog_box_result_name, bean.getPrizename()));
        // Profit is the goods price minus the box price, to two decimals: "59.9" and "39" give
        // "20.90". Both must parse as numbers, or parseDouble throws after the dialog is already
        // showing.
        tvProfit.setText(activity.getResources().getString(R.string.dialog_box_result_profit,
                bean.getGoods_price(),
                String.format(Locale.CHINA,"%.2f",
                Double.parseDouble(bean.getGoods_price()) - Double.parseDouble(bean.getBbox_price()))));
    }


    /**
     * 扭蛋款式选择对话框
     * @param context   上下文
     * @param boxPromotionTypesBean 携带动态扭蛋数据类
     */
    public static void showBoxTypeDialog(Context context, BoxPromotionTypesBean boxPromotionTypesBean) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog_style); // 创建对话框
        dialog.setContentView(R.layout.dialog_box_type);                    // 为对话框设置内容
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);                                  // 设置显示位置为屏幕中间
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框宽度
        dialog.show();                                                      // 显示对话框

        TextView tvTypeTitle = dialog.findViewById(R.id.tv_type_title);     // 盒蛋名称
        TextView tvTypeName = dialog.findViewById(R.id.tv_type_name);       // 选中款式名
        ImageView ivTypeIcon = dialog.findViewById(R.id.iv_icon);           // 默认款式图片
        TextView tvPrice = dialog.findViewById(R.id.tv_price);              // 默认款式价格
        TextView tvPay = dialog.findViewById(R.id.tv_pay);                  // 支付金额显示
        RecyclerView boxTypeRv = dialog.findViewById(R.id.rv_type);         // 扭蛋子款式
        // Two-column grid. Per createDecoration's left, top, right, bottom order, the offsets are
        // 10dp top and 26dp right.
        boxTypeRv.setLayoutManager(new GridLayoutManager(context, 2));      // 设置布局样式
        boxTypeRv.addItemDecoration(createDecoration(context, 0,10,26,0));// 设置分隔线
        BoxChildTypeAdapter adapter = new BoxChildTypeAdapter(context);
        boxTypeRv.setAdapter(adapter);
        // Selection lives in each ChildrenBean's check flag. The tap listener and the pay button
        // read it back through adapter.getData().
        adapter.setData(boxPromotionTypesBean.getChildren());

        tvTypeTitle.setText(boxPromotionTypesBean.getType_name());
        // If several children are checked, the last one's name wins. If none is checked, the label
        // keeps its layout text.
        for (ChildrenBean childrenBean : boxPromotionTypesBean.getChildren()) {
            if (childrenBean.isCheck()) tvTypeName.setText(childrenBean.getType_name());
        }
        GlideUtils.loadServerImage(context, ivTypeIcon, boxPromotionTypesBean.getType_icon());
        // Both price labels show the parent type's price; picking a child style does not change
        // them.
        tvPrice.setText(context.getResources().getString(R.string.promotion_price, boxPromotionTypesBean.getBbox_price()));
        tvPay.setText(context.getResources().getString(R.string.promotion_price, boxPromotionTypesBean.getBbox_price()));

        adapter.setViewListener(new ViewListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onViewSelected(View v, int i) {
                super.onViewSelected(v, i);
                // Sold-out children (is_sell_short not 0) ignore taps and keep the current
                // selection.
                if(adapter.getData().get(i).getIs_sell_short() != 0){
                    return;
                }
                // 动态校验list
                for (int y = 0; y < adapter.getData().size(); y++) {
                    ChildrenBean cb = adapter.getData().get(y);
                    if (cb.isCheck()) {
                        // 将之前选中状态的进行取消
                        cb.setCheck(false);
                        // Payload 0 asks RecyclerView for a partial rebind of just that row rather
                        // than a full rebind.
                        adapter.notifyItemChanged(y, 0);
                        break;
                    }
                }
                // 重新改变位置的选中状态
                if (!adapter.getData().get(i).isCheck()) {
                    // 标记选中状态
                    adapter.getData().get(i).setCheck(true);
                    adapter.notifyItemChanged(i, 0);
                    tvTypeName.setText(adapter.getData().get(i).getType_name());
                }
            }
        });

        // 取消按钮
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> dialog.dismiss());
        // 立即支付按钮
        dialog.findViewById(R.id.btn_pay).setOnClickListener(view -> {
            // 选中的款式
            ChildrenBean childrenBean = new ChildrenBean();
            // With no checked child, the fresh ChildrenBean stays, so type_id2 and type_name2
            // carry its default values.
            for (ChildrenBean item : adapter.getData()) {
                if (item.isCheck()) {
                    childrenBean = item;
                    break;
                }
            }
            Intent intent = new Intent(context, BlindBoxOrderConfirmActivity.class);
            intent.putExtra("promotion_id", boxPromotionTypesBean.getPromotionid());
            intent.putExtra("type_id1", boxPromotionTypesBean.getTypeid());
            intent.putExtra("type_name1", boxPromotionTypesBean.getType_name());
            intent.putExtra("box_price", boxPromotionTypesBean.getBbox_price());
            intent.putExtra("type_id2", childrenBean.getTypeid());
            intent.putExtra("type_name2", childrenBean.getType_name());
            intent.putExtra("type_icon_url", boxPromotionTypesBean.getType_icon());
            context.startActivity(intent);

            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 消息提示对话框
     * @param context   上下文
     * @param message      消息内容
     */
    public static void showMessageDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.my_dialog_style);
        // Shows the given text in the dialog_promotion_unshelve layout with a single OK button.
        dialog.setContentView(R.layout.dialog_promotion_unshelve);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置对话框宽度
        dialog.show();
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        dialog.findViewById(R.id.btn_message_ok).setOnClickListener(view -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
    }

    /**
     * 礼袋商品对话框
     */
    public static void showBoxGoodsDialog(Activity activity, List<UserBoxGoodsListBean> userBoxGoodsList) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenH = metrics.heightPixels;
        final Dialog dialog2 = new Dialog(activity, R.style.my_dialog_style2);
        dialog2.setContentView(R.layout.dialog_box_goods);
        Window window2 = dialog2.getWindow();
        window2.setGravity(Gravity.BOTTOM);
        // Height is about 56% of the screen: half the pixel height with integer division, times
        // 1.12, then truncated. For example, 2340 px gives 1170 and then 1310.
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)((double)(screenH/2) * 1.12));//设置对话框高度
        dialog2.show();

        TextView tvNull = dialog2.findViewById(R.id.tv_null);
        RecyclerView recyclerView = dialog2.findViewById(R.id.user_box_rv);
        // A null or empty list shows the tv_null placeholder and leaves the RecyclerView without
        // an adapter.
        if(userBoxGoodsList != null && userBoxGoodsList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));// 设置布局样式
            recyclerView.addItemDecoration(createDecoration(activity, 0,10,0,0));
            BaseRecyclerAdapter2<UserBoxGoodsListBean> boxGoodsAdapter = new UserBoxGoodsAdapter(activity);
            recyclerView.setAdapter(boxGoodsAdapter);
            boxGoodsAdapter.setData(userBoxGoodsList);
            recyclerView.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        }

        dialog2.findViewById(R.id.btn_goods_ok).setOnClickListener(view -> dialog2.dismiss());

        dialog2.setCanceledOnTouchOutside(true); // 外部点击取消
    }

}
