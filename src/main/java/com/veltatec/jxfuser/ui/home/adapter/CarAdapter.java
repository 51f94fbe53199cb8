/*
 * Shows one cart line per GoodsData row: product image, spec tags, name, a computed line total and
 * an AddWidgetSpec quantity control. The total is worked out from the row's current price,
 * original price, selected count and stock. When the original price is higher, the struck original
 * total is shown beside the charged total. If any step of that calculation throws, the plain "¥" +
 * sellprice text is shown instead.
 */
package com.veltatec.jxfuser.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.view.AddWidgetSpec;

import com.orhanobut.logger.Logger;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<GoodsData, BaseViewHolder> {


    /**
     * Handed unchanged to every row's AddWidgetSpec, so quantity changes from all rows reach one
     * listener.
     */
    private final AddWidgetSpec.SpecListener specListener;

    public CarAdapter(List<GoodsData> list, AddWidgetSpec.SpecListener specListener) {
        super(R.layout.item_goods, list);
        this.specListener = specListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsData item) {
        TextView tvType = helper.getView(R.id.tvType);
        RoundedImageView ivGoods = helper.getView(R.id.ivGoods);
        String productimage = UserApp.getImageBase() + item.productimage;
        GlideUtils.loadContextImageWithPlaceholder(AppUtils.getAppContext(), productimage,
            ivGoods, R.mipmap.placeholder_goods);
        // INVISIBLE rather than GONE keeps the tag line's space, so rows line up. Comma-separated
        // tags are joined with slashes, e.g. "Red,Large" becomes "Red/Large".
        if (StringUtils.isEmpty(item.getSpecTags())) tvType.setVisibility(View.INVISIBLE);
        else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText((item.getSpecTags() + "").replace(",", "/"));
        }
        // Fallback text, kept if anything in the try block throws.
        CharSequence mpri = "¥" + item.sellprice;

        try {
            int stock= NumberUtils.stringToInt(item.sellcount0);
            double mp = item.getPrice().doubleValue();
            double pri = item.getPrice0().doubleValue();
            long slec = item.getSelectCount();
            double allPri = slec * pri;

            // With mp = 8, pri = 10, stock = 2 and 5 selected, 2 units cost 8 and 3 cost 10, so
            // tempAllPri = 16 + 30 = 46. That is shown beside the struck-out allPri = 50. A stock
            // of 0 or less skips the split and charges every unit at mp.
            if (pri > mp) {
                double tempAllPri;
                if (item.getSelectCount() > stock && stock>0) {
                    double temppri=stock * mp;
                    tvType.setVisibility(View.VISIBLE);
                    // This overwrites the spec tags set above with a notice built from the
                    // overflow count (3 in the example).
                    tvType.setText(ResourceUtils.getString(R.string.defult_stock_of) + (item.getSelectCount() - stock) +
                        ResourceUtils.getString(R.string.s_price));
                    tempAllPri = temppri+ (item.getSelectCount() - stock) * pri;
                } else tempAllPri = item.getSelectCount()* mp;
                SpanText.SpanBuilder span = SpanText.from("¥");
                span.relativeSize(0.75f);
                span.text(NumberUtils.formatDoubleTrim(tempAllPri) + "  ");
                span.text("¥" + NumberUtils.formatDoubleTrim(allPri));
                span.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.gray3));
                span.relativeSize(0.75f);
                span.strikethrough();
                mpri = span.build();
            } else {
                // Original price not above current price: the total is simply mp × count, with no
                // struck price.
                SpanText.SpanBuilder span = SpanText.from("¥");
                span.relativeSize(0.75f);
                span.text(NumberUtils.formatDoubleTrim(mp * item.getSelectCount()));
                mpri = span.build();
            }


        } catch (Exception e) {
            Logger.e(e, "e");
        }

        helper
            .setText(R.id.tvProductName, item.getProductname())
            .setText(R.id.tvPrice, mpri);

        //规格控件
        AddWidgetSpec spec = helper.getView(R.id.addWidgetSpec);
        spec.setData(specListener, item);
    }
}
