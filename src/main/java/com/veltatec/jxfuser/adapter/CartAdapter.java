/*
 * Renders a shopping cart as one row per shop, each with a nested list of that shop's goods drawn
 * by GoodsAdapter. Each row also shows the shop's fees and totals, a pay or top-up button, and an
 * edit mode with checkboxes. Selection lives on the data objects: the shop's CartInfo.isChecked
 * and each GoodsData.isChecked are kept in step in both directions. The shop checkbox copies its
 * state down to every item, and a change on an item recomputes the shop flag through
 * GoodsAdapter.CheckChangeListener. User actions leave the adapter only as an integer code plus
 * row position passed to CartActionListener: 0 from the delete and cart_all_tv taps, and 1 or 2
 * from the pay button depending on the sign of the shop's diff.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.NestListView;

import java.util.List;

public class CartAdapter extends BaseRecyclerAdapter2<CartBean.CartInfo> {

    private final Context context;

    private CartActionListener actionListener;
    /**
     * Adapter-wide edit flag read by every row when it is bound; setEditing rebinds all rows, but
     * a row's own edit tap flips it without rebinding the others.
     */
    private boolean editing;

    public CartAdapter(Context context, List<CartBean.CartInfo> data) {
        super(data);
        this.context = context;
    }

    /**
     * Builds the price label. When the original price0 is higher than price it shows a gray
     * struck-through old price, a space, then the new price; for price "3" and price0 "5" that is
     * a struck "¥5" followed by "¥3". Otherwise it is just "¥" plus price.
     */
    private CharSequence getPriceText(String price, String price0) {
        double p0 = NumberUtils.stringToDouble(price0);
        double p1 = NumberUtils.stringToDouble(price);
        CharSequence priceText = "¥" + NumberUtils.trimTrailingZeros(price);
        if (p0 > p1) {

            SpanText.SpanBuilder builder = SpanText.from("");
            builder.text("¥" + NumberUtils.trimTrailingZeros(price0));
            builder.foregroundColor(0xff9f9f9f);
            builder.strikethrough();
            builder.text(" ");
            builder.text("¥" + NumberUtils.trimTrailingZeros(price));
            priceText = builder.build();

        }

        return priceText;
    }

    /**
     * True only when price0 parses strictly above price; equal values give false, which hides the
     * delivery-fee row in bindItem.
     */
    private boolean hasDiscount(String price, String price0) {
        double p0 = NumberUtils.stringToDouble(price0);
        double p1 = NumberUtils.stringToDouble(price);
        return p0 - p1 > 0.0;
    }

    /**
     * Rebinds every row so all shops switch between normal and edit layout together.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /**
     * Receives an action code and the adapter position of the shop row. The listener is called
     * without a null check, so it must be set before any row can be tapped.
     */
    public interface CartActionListener {
        void onAction(int action, int position);
    }

    public void setActionListener(CartActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void bindItem(final ViewHolder holder, final int position) {
        View top_layout = holder.getView(R.id.top_layout);
        ImageView check_image = (ImageView) holder.getView(R.id.cart_check_image);
        TextView pay_button = (TextView) holder.getView(R.id.cart_pay_button);
        TextView cart_all_tv = (TextView) holder.getView(R.id.cart_all_tv);
        TextView cart_edit_tv = (TextView) holder.getView(R.id.cart_edit_tv);
        TextView delete_tv = (TextView) holder.getView(R.id.delete_tv);

        TextView seller_tv = (TextView) holder.getView(R.id.seller_tv);
        View pack_fee_layout = holder.getView(R.id.pack_fee_layout);
        View deliver_fee_layout = holder.getView(R.id.deliver_fee_layout);
        TextView pack_fee_tv = (TextView) holder.getView(R.id.pack_fee_tv);
        TextView discount_tv = (TextView) holder.getView(R.id.discount_tv);
        TextView diff_tv = (TextView) holder.getView(R.id.diff_tv);
        TextView totalpay_tv = (TextView) holder.getView(R.id.totalpay_tv);
        TextView adjust_order_button = (TextView) holder.getView(R.id.adjust_order_button);
        View bottom_layout = holder.getView(R.id.bottom_layout);
        TextView deliver_fee_tv = (TextView) holder.getView(R.id.deliver_fee_tv);

        NestListView goods_listView = (NestListView) holder.getView(R.id.goods_listView);
        final CartBean.CartInfo data = dataList.get(position);
        seller_tv.setText(data.getSellername());
        final GoodsAdapter goodsAdapter = new GoodsAdapter(context, data.goodsDatas, data.cartProducts);
        // The goods adapter is marked business when the shop is not a business shop, or when
        // deliver_state is "1".
        goodsAdapter.setBusiness(!data.isBusiness() || "1".equals(data.deliver_state));
        goods_listView.setAdapter(goodsAdapter);
        check_image.setImageResource(data.isChecked ? R.drawable.icon_selected_1 : R.drawable.icon_select1);
        pack_fee_layout.setVisibility(data.getPackagefee() > 0 ? View.VISIBLE : View.GONE);
        // The delivery-fee row appears only when there is a discount, and then getPriceText shows
        // old and new fees side by side.
        deliver_fee_layout.setVisibility(hasDiscount(data.getDeliver_fee(), data.getDeliver_fee0()) ? View.VISIBLE : View.GONE);
        pack_fee_tv.setText("¥" + NumberUtils.formatDoubleTrim(data.getPackagefee()));
        deliver_fee_tv.setText(getPriceText(data.getDeliver_fee(), data.getDeliver_fee0()));

        totalpay_tv.setText(data.getTotalPayPrice1());
        // In edit mode the total uses the plain shape background instead of the red button style;
        // the edit tap handler below keeps this in step.
        totalpay_tv.setBackgroundResource(!editing ? R.drawable.button_red_style3 : R.drawable.button_shape_25);
        top_layout.setVisibility(data.isDeliverRange ? View.VISIBLE : View.GONE);


        // diff is read once when the row is bound and unboxed in each comparison below, so getDiff
        // must not return null.
        final Double diff = data.getDiff();
        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative diff sends action 2 and any other value sends action 1.
                if (diff < 0) {
                    actionListener.onAction(2, position);
                } else {
                    actionListener.onAction(1, position);
                }
            }
        });

        if (!editing) {
            cart_edit_tv.setText(context.getString(R.string.text_cart_edit));
            check_image.setVisibility(View.GONE);
            goodsAdapter.setCheckboxVisible(false);
            cart_all_tv.setVisibility(View.GONE);
            pay_button.setVisibility(View.VISIBLE);
            // With a negative diff, diff_tv shows its absolute value between two fixed strings;
            // for example -3.5 is shown as 3.5.
            if (diff < 0) {
                pay_button.setText(ResourceUtils.getString(R.string.text_order_goto_buy));
                diff_tv.setVisibility(View.VISIBLE);
                discount_tv.setVisibility(View.GONE);
                diff_tv.setText(ResourceUtils.getString(R.string.cha) + NumberUtils.formatDoubleTrim(Math.abs(diff)) + ResourceUtils.getString(R.string.yuanqibu));
            } else {
                diff_tv.setVisibility(View.GONE);
                discount_tv.setVisibility(View.VISIBLE);
                // The promotion amount is the original total minus the amount to pay, so 30 and 25
                // pass "5" to getPromotionPrice.
                double price = data.getBigTotalPayPrice().doubleValue();

                discount_tv.setText(data.getPromotionPrice(NumberUtils.formatDoubleTrim(data.getTotalPrice0().doubleValue() - price)));
            }

        } else {
            cart_edit_tv.setText(context.getString(R.string.text_cart_download));
            goodsAdapter.setCheckboxVisible(true);
            cart_all_tv.setVisibility(View.VISIBLE);
            pay_button.setVisibility(View.GONE);
            check_image.setVisibility(View.VISIBLE);
        }
        final TextView cart_edit_tvRef = cart_edit_tv;
        final TextView cart_all_tvRef = cart_all_tv;
        // Chooses the new mode by comparing the label with text_cart_edit rather than by reading
        // editing. It updates only this row's views, and then derives the pay button, cart_all_tv
        // and total background from whether check_image ended up visible.
        cart_edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String editText = cart_edit_tvRef.getText().toString();
                if (context.getString(R.string.text_cart_edit).equals(editText)) {
                    editing = true;
                    cart_edit_tvRef.setText(context.getString(R.string.text_cart_download));
                    goodsAdapter.setCheckboxVisible(true);
                    check_image.setVisibility(View.VISIBLE);
                } else {
                    cart_edit_tvRef.setText(context.getString(R.string.text_cart_edit));
                    check_image.setVisibility(View.GONE);
                    goodsAdapter.setCheckboxVisible(false);
                    editing = false;
                }
                pay_button.setVisibility(check_image.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                cart_all_tvRef.setVisibility(check_image.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                totalpay_tv.setBackgroundResource(check_image.getVisibility() == View.GONE ? R.drawable.button_red_style3 : R.drawable.button_shape_25);

                // Re-lays out the nested goods list after GoodsAdapter changed checkbox
                // visibility.
                goods_listView.refresh();
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                actionListener.onAction(0, position);
            }
        });
        // Scans the shop's goods and stops at the first checked one; action 0 is sent only if at
        // least one item is checked, so an empty or fully unchecked list does nothing.
        cart_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean checked = false;
                for (GoodsData goodsData : data.goodsDatas) {
                    checked = goodsData.isChecked;
                    if (checked) {
                        break;
                    }
                }
                if (checked) {
                    actionListener.onAction(0, position);
                }
            }
        });
        // Reads the row's data again at tap time, flips the shop flag, and copies the new value
        // onto every goods item so the nested checkboxes match.
        check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final CartBean.CartInfo curData = dataList.get(position);
                curData.isChecked = !curData.isChecked;
                check_image.setImageResource(curData.isChecked ? R.drawable.icon_selected_1 : R.drawable.icon_select1);
                for (int i = 0; i < curData.goodsDatas.size(); i++) {
                    curData.goodsDatas.get(i).isChecked = curData.isChecked;
                }
                goods_listView.refresh();
                // cart_all_tv takes the red style and main text color while items are selected,
                // and gray otherwise.
                cart_all_tvRef.setBackgroundResource(curData.isChecked ? R.drawable.button_red_style1 : R.drawable.button_shape14);
                cart_all_tvRef.setTextColor(AppUtils.getAppContext().getResources().getColor(curData.isChecked ? R.color.common_main_text_color : R.color.gray7));
            }
        });

        seller_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Guards against a tap arriving after the list has been emptied; dataList.get
                // would otherwise throw.
                if (dataList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, SellerActivity.class);
                intent.putExtra("seller_id_key", dataList.get(position).sellerid);
                context.startActivity(intent);
            }
        });

        final TextView order_button = adjust_order_button;
        final View bottom_layoutRef = bottom_layout;
        final TextView order_delete_tvRef = delete_tv;
        final TextView cart_edit_tvRef1 = cart_edit_tv;
        // Resets the order button to its default text, shape and color on every bind, because the
        // branches below change it and rows are reused.
        order_button.setText(ResourceUtils.getString(R.string.textview_order_textview));
        order_button.setBackgroundResource(R.drawable.button_shape28);
        order_button.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.gray7));

        if (dataList.get(position).isBuy()) {
            order_button.setVisibility(View.GONE);
            order_delete_tvRef.setVisibility(View.GONE);
            cart_edit_tvRef1.setVisibility(View.VISIBLE);
            bottom_layoutRef.setVisibility(View.VISIBLE);
            holder.getItemView().setAlpha(1f);
            // A buyable shop that is booking-enabled and whose isState is false shows the
            // appointment button in place of the edit link.
            if (dataList.get(position).isBookEnable() && (!dataList.get(position).isState())) {
                order_button.setVisibility(View.VISIBLE);
                order_delete_tvRef.setVisibility(View.GONE);
                cart_edit_tvRef1.setVisibility(View.GONE);
                order_button.setBackgroundResource(R.drawable.button_shape28);
                order_button.setText(ResourceUtils.getString(R.string.text_appointorder));
                order_button.setTextColor(AppUtils.getAppContext().getResources().getColor(R.color.gray7));


            }
        } else {
            // A shop that is not buyable shows the order button, hides the bottom bar and is
            // dimmed to 0.65 alpha.
            order_button.setVisibility(View.VISIBLE);
            order_delete_tvRef.setVisibility(View.GONE);
            cart_edit_tvRef1.setVisibility(View.GONE);
            bottom_layoutRef.setVisibility(View.GONE);
            holder.getItemView().setAlpha(0.65f);
        }

        // Applied last, so deliver_state "1" overrides both branches above: only delete stays
        // visible and the row is dimmed to 0.6.
        if ("1".equals(dataList.get(position).deliver_state)) {
            order_button.setVisibility(View.GONE);
            order_delete_tvRef.setVisibility(View.VISIBLE);
            cart_edit_tvRef1.setVisibility(View.GONE);
            bottom_layoutRef.setVisibility(View.GONE);
            holder.getItemView().setAlpha(0.6f);
        }

        goodsAdapter.setCheckChangeListener(new GoodsAdapter.CheckChangeListener() {
            @Override
            public void onChanged() {
                // isAllCheck stays true only if no item is unchecked, which includes an empty
                // list; isCheck turns true on any checked item. With three items and one checked,
                // the shop box clears while cart_all_tv takes the red style.
                boolean isAllCheck = true;
                boolean isCheck = false;
                for (int i = 0; i < dataList.get(position).goodsDatas.size(); i++) {
                    if (!dataList.get(position).goodsDatas.get(i).isChecked) {
                        isAllCheck = false;
                    } else {
                        isCheck = true;
                    }
                }
                dataList.get(position).isChecked = isAllCheck;
                check_image.setImageResource(isAllCheck ? R.drawable.icon_selected_1 : R.drawable.icon_select1);
                cart_all_tvRef.setBackgroundResource(isCheck ? R.drawable.button_red_style1 : R.drawable.button_shape14);
                cart_all_tvRef.setTextColor(AppUtils.getAppContext().getResources().getColor(isCheck ? R.color.common_main_text_color : R.color.gray7));
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.cart_item;
    }


}
