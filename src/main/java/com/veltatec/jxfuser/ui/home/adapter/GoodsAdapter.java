/*
 * Binds GoodsData rows to a product grid cell: image, name and a price line. Products with a
 * non-empty spec list get a styled starting price built with SpanText, sometimes followed by a
 * struck-through comparison price. Products without specs show the ready-made text from
 * getItemStrPrice().
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.GlideUtils;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter2<GoodsData> {

    private Context context;

    public GoodsAdapter(Context context, List<GoodsData> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        NiceImageView logo = (NiceImageView) holder.getView(R.id.iv_product_logo);

        String imgPath = UserApp.getImageBase() + dataList.get(position).productimage;

        // The image URL is the image base plus productimage. It is loaded with a placeholder and a
        // 0.5f thumbnail argument.
        GlideUtils.loadImageWithThumbnail(context, imgPath, logo, R.drawable.ic_placeholder, 0.5f);


        holder.setText(R.id.txt_product_name, AppUtils.nullToEmpty(dataList.get(position).getProductname()));


        CharSequence priceText;
        // Spec products show getStartingPrice() in bold after a smaller currency sign, then a grey
        // suffix. getSpecList() must not be null here, since size() is called on it.
        if (dataList.get(position).getSpecList().size() > 0) {
            // sellprice must not be null, because equals() is called on it. When it differs from
            // sellprice0, getMinSpecPrice0() is appended at 0.6 size, in a lighter color and
            // struck through. When the two are equal, only the starting price and suffix are
            // built.
            if (!dataList.get(position).sellprice.equals(dataList.get(position).sellprice0)) {
                priceText = SpanText.from("\u00A5")
                        .relativeSize(0.6f)
                        .text(dataList.get(position).getStartingPrice())
                        .bold()
                        .text("起 ").foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.f55a5a5))
                        .relativeSize(0.6f)
                        .text("\u00A5" + dataList.get(position).getMinSpecPrice0())
                        .foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.fbababa))
                        .relativeSize(0.6f)
                        .strikethrough()
                        .build();
            } else {

                priceText = SpanText.from("\u00A5")
                        .relativeSize(0.6f)
                        .text(dataList.get(position).getStartingPrice())
                        .bold()
                        .text("起 ").foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.f55a5a5))
                        .relativeSize(0.6f)
                        .build();
            }
        } else {
            // Without specs, the CharSequence from getItemStrPrice() is shown as is, with no extra
            // styling.
            priceText = dataList.get(position).getItemStrPrice();
        }
        holder.setText(R.id.txtValue2, priceText);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_grid_shop2;
    }
}
