/*
 * Lists BoxPromotionTypesBean entries as cards. A tap either opens a dialog of child types or
 * starts BlindBoxOrderConfirmActivity with the type's ids, price, name and icon. Each tap must
 * first pass gates the host sets through setEnabledFlag, setTipMessage and setStock, plus a login
 * check. selectedIndex is moved by the click handler and read by the image callback in bindItem to
 * draw the overlay. The item count drives the layout, the card height and the tag text.
 */
package com.veltatec.jxfuser.ui.main.blind_box.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxOrderConfirmActivity;
import com.veltatec.jxfuser.ui.main.blind_box.bean.BoxPromotionTypesBean;
import com.veltatec.jxfuser.utils.DialogUtils;

public class BoxPromotionAdapter extends BaseRecyclerAdapter2<BoxPromotionTypesBean> {

    /**
     * Stock count as text. It must hold an integer string before a tap reaches the stock check,
     * since Integer.parseInt throws on null or non-numeric text.
     */
    private String stock;
    private String enabledFlag;
    private String tipMessage;
    /**
     * The single selected card, -1 until the first tap that passes all checks.
     */
    private int selectedIndex = -1;
    private Activity activity;

    public BoxPromotionAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    /**
     * A type with children goes to a dialog for a second choice. A type without children is
     * ordered directly, with the second-level id sent as "0" and its name as empty text.
     */
    private void openType(BoxPromotionTypesBean boxPromotionTypesBean) {
        if (!boxPromotionTypesBean.getChildren().isEmpty()) {
            DialogUtils.showBoxTypeDialog(context, boxPromotionTypesBean);
        } else {
            Intent intent = new Intent(context, BlindBoxOrderConfirmActivity.class);
            intent.putExtra("promotion_id", boxPromotionTypesBean.getPromotionid());
            intent.putExtra("box_price", boxPromotionTypesBean.getBbox_price());
            intent.putExtra("type_id1", boxPromotionTypesBean.getTypeid());
            intent.putExtra("type_id2", "0");
            intent.putExtra("type_name1", boxPromotionTypesBean.getType_name());
            intent.putExtra("type_name2", "");
            intent.putExtra("type_icon_url", boxPromotionTypesBean.getType_icon());
            context.startActivity(intent);
        }
    }

    /**
     * Checks run in this order. An enabledFlag of "0" (case ignored) stops the tap and shows
     * tipMessage only if it is non-empty. Next comes the login check, and then a stock of zero or
     * less shows the out-of-stock message. Only a card whose is_sell_short value is 0 reaches
     * selection.
     */
    private void onTypeClicked(int isShort, int position, View view) {

        if (!TextUtils.isEmpty(enabledFlag)) {
            if (enabledFlag.equalsIgnoreCase("0")) {
                if (!TextUtils.isEmpty(tipMessage)) {
                    DialogUtils.showMessageDialog(activity, tipMessage);
                }
                return;
            }
        }
        if (!UserInfo.isLoginSkip1(activity)) return;

        if (Integer.parseInt(stock) <= 0) {
            DialogUtils.showMessageDialog(activity, context.getResources().getString(R.string.OutOfStockHint));
            return;
        }
        if (isShort == 0) {
            // Rebinds the previous and the new card with payload 0 so their overlays are redrawn;
            // openType still runs when the same card is tapped again.
            if (selectedIndex != position) {
                if (selectedIndex != -1)
                    notifyItemChanged(selectedIndex, 0);
                selectedIndex = position;
                notifyItemChanged(position, 0);
            }
            openType(dataList.get(position));
        }
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        LinearLayoutCompat view = holder.getView(R.id.m_layout);
        ConstraintLayout mConstraintLayout = holder.getView(R.id.c_layout);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With one or two items each card fills the parent's height; with three or more, cards
        // wrap their content.
        layoutParams.height = dataList.size() == 1 || dataList.size() == 2 ?
                ViewGroup.LayoutParams.MATCH_PARENT
                :
                ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        TextView mTagView = holder.getView(R.id.tag_text);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        ImageView ivBg = holder.getView(R.id.iv_bg);

        final int is_sell_short = dataList.get(position).getIs_sell_short();
        tvName.setText(dataList.get(position).getType_name());
        tvPrice.setText(context.getResources().getString(R.string.Default_price, dataList.get(position).getBbox_price()));
        // The Glide target of the previous binding is kept in the view tag and cleared first. This
        // stops a slow load meant for an earlier position of a recycled row from painting its icon
        // or overlay here.
        Object oldTarget = ivBg.getTag(R.id.iv_bg);
        if (oldTarget instanceof CustomTarget) {
            Glide.with(context).clear((CustomTarget<?>) oldTarget);
        }
        CustomTarget<Drawable> iconTarget = Glide.with(context).load(UserApp.getImageBase() + dataList.get(position).getType_icon())
                .placeholder(R.drawable.dishes_placeholder_drawable)
                .error(R.drawable.dishes_placeholder_drawable)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The loaded icon becomes the background, with an overlay on top: the
                        // stock marker when is_sell_short is 1, otherwise the selected or
                        // unselected mark, checked against selectedIndex when the load finishes.
                        ivBg.setBackground(resource);
                        if (is_sell_short == 1) {
                            ivBg.setImageResource(R.drawable.ic_over_stock);
                        } else {
                            ivBg.setImageResource(selectedIndex == position ? R.drawable.ic_selected : R.drawable.ic_not_selected);
                        }
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        ivBg.setBackground(placeholder);
                        ivBg.setImageDrawable(null);
                    }
                });
        ivBg.setTag(R.id.iv_bg, iconTarget);
        // When is_sell_short is 1, a lone card gets the white tag with the choice text, and a card
        // in a longer list gets a gray tag with no text. Otherwise a lone card shows the choice
        // text and several cards show the special-order text.
        mTagView.setBackgroundResource(is_sell_short == 1 ? (dataList.size() == 1 ? R.drawable.back_tag_white : R.drawable.back_tag_gray2) : R.drawable.back_tag_gray);
        mTagView.setText(is_sell_short == 1 ?
                (dataList.size() == 1 ?
                        context.getResources().getString(R.string.Promotion_Choice)
                        :
                        "")
                :
                (
                        dataList.size() == 1 ?
                                context.getResources().getString(R.string.Promotion_Choice)
                                :
                                context.getResources().getString(R.string.add_order_special)
                )
        );
        mConstraintLayout.setOnClickListener(v -> onTypeClicked(is_sell_short, position, v));
    }

    @Override
    public int getLayoutId() {
        // The layout depends only on whether the list holds exactly one item.
        return dataList.size() == 1 ? R.layout.blind_box_type_item_for_1 : R.layout.blind_box_type_item;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
