/*
 * Binds one cart item row inside a shop's nested list: image, name, quantity, price, tag text and
 * an optional checkbox. Quantity and tags come from cartProducts at the same index as the
 * GoodsData being drawn, so both lists must share order and cartProducts must be at least as long.
 * A checkbox tap flips the item's isChecked and notifies the registered CheckChangeListener so the
 * owner can update shop-level state.
 */
package com.veltatec.jxfuser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseListAdapter;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.order.bean.CartBean;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ViewHolder;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<GoodsData> {

    /**
     * Optional; tapping an item's checkbox works without it, and only the owner's recalculation is
     * skipped.
     */
    private CheckChangeListener checkChangeListener;

    /**
     * Parallel to the adapter's data list and indexed by row position.
     */
    private List<CartBean.CartProduct> cartProducts;

    /**
     * Controls checkbox visibility for every row; changed through setCheckboxVisible, which
     * redraws the list.
     */
    private boolean showCheckbox;

    /**
     * Only stored and written to the log in this adapter.
     */
    private boolean business;


    public GoodsAdapter(Context context, List<GoodsData> datas, List<CartBean.CartProduct> cartProducts) {
        super(context, datas, R.layout.shoppingcar_product_item);
        this.cartProducts = cartProducts;
    }

    public interface CheckChangeListener {
        void onChanged();
    }

    public void setCheckboxVisible(boolean show) {
        this.showCheckbox = show;
        notifyDataSetChanged();
    }


    public void setBusiness(boolean business) {
        this.business = business;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsData data) {
        final ImageView check_image = (ImageView) holder.getViewById(R.id.goods_check_image);
        final RoundedImageView productImage_imageView = (RoundedImageView) holder.getViewById(R.id.productImage_imageView);
        TextView product_name_tv = (TextView) holder.getViewById(R.id.product_name_tv);
        TextView dis_tv = (TextView) holder.getViewById(R.id.dis_tv);
        TextView count_tv = (TextView) holder.getViewById(R.id.count_tv);
        TextView price_tv = (TextView) holder.getViewById(R.id.price_tv);
        TextView lianxindian_tv = (TextView) holder.getViewById(R.id.lianxindian_tv);
        String image = UserApp.getImageBase() + data.productimage;
        GlideUtils.loadContextImageWithPlaceholder(context, image, productImage_imageView, R.drawable.shanghufukong);

        product_name_tv.setText(AppUtils.nullToEmpty(data.getProductname()));
        // Reads the quantity from the parallel cartProducts entry at this row's position, not from
        // the GoodsData.
        count_tv.setText("x" + cartProducts.get(holder.getPosition()).count);
        String tags1 = cartProducts.get(holder.getPosition()).tagvalue1;
        String tags2 = cartProducts.get(holder.getPosition()).tagvalue2;
        String tags3 = cartProducts.get(holder.getPosition()).tagvalue3;
        int count = NumberUtils.stringToInt(cartProducts.get(holder.getPosition()).count);
        // The parsed quantity is passed to the price lookup so the shown price reflects how many
        // were bought.
        price_tv.setText(data.getCarStrPrice(count));

        check_image.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        check_image.setImageResource(data.isChecked ? R.drawable.icon_selected_1 : R.drawable.icon_select1);

        // The tag text row is hidden when getTags is empty and shown with that text otherwise.
        String s = cartProducts.get(holder.getPosition()).getTags();
        if (StringUtils.isEmpty(s)) {
            lianxindian_tv.setVisibility(View.GONE);
        } else {
            lianxindian_tv.setVisibility(View.VISIBLE);
            lianxindian_tv.setText(s);

        }

        Logger.d("tags:" + s);

        int isSellDiscount = NumberUtils.stringToInt(data.sellcount0);


        // Reset to hidden first, because list rows are reused and a previous item may have shown
        // it.
        dis_tv.setVisibility(View.GONE);
        if (data.isSelldiscount()) {
            dis_tv.setVisibility(View.VISIBLE);
        }
        // sellcount0 acts as a limit: when positive and the quantity exceeds it, the tag row is
        // replaced by a message carrying the excess. For a limit of 2 and a quantity of 5 the
        // inserted number is 3.
        if (isSellDiscount > 0) {
            if (count > isSellDiscount) {
                lianxindian_tv.setText(ResourceUtils.getString(R.string.ignore_limit) + (count - isSellDiscount) + ResourceUtils.getString(R.string.jianpinjiage));
                lianxindian_tv.setVisibility(View.VISIBLE);
            }
        }

        check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Mutates the shared GoodsData, so the owning CartAdapter sees the new state when
                // it recomputes.
                data.isChecked = !data.isChecked;
                check_image.setImageResource(data.isChecked ? R.drawable.icon_selected_1 : R.drawable.icon_select1);
                if (checkChangeListener != null) {
                    checkChangeListener.onChanged();
                }
            }
        });

        Logger.d("isBusiness:" + business);

    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }
}
