/*
 * Lets the user choose one option in each spec group of a goods item, plus a quantity, then passes
 * an updated clone of the item to OnSpecConfirmListener. setupWindow finds the views and attaches
 * SpecTypeAdapter to specTypes. bindGoods, which needs those views, fills specTypes from the item,
 * preselects the first option of each group and calls refreshSelection. Each grid tap replaces one
 * entry of selectedSpecs, and refreshSelection rebuilds the price, the spec text and the spec tags
 * from that map. Confirm merges the chosen count with the matching cart entries in
 * SellerActivity.carAdapter before calling the listener and dismissing.
 */
package com.veltatec.jxfuser.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.q.BaseDialog;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseRecyclerAdapter2;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.adapter.GoodsSpecAdapter;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.order.bean.GoodsSpecType;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.view.MaxHeightRecyclerViewC;
import com.veltatec.jxfuser.view.NonScrollGridView;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * select product dialog
 */
public class SpecSelectDialog extends BaseDialog implements View.OnClickListener {
    private OnSpecConfirmListener confirmListener;
    private ImageButton closeButton;
    private TextView countText;
    private ImageView addButton;
    private ImageView reduceButton;
    private MaxHeightRecyclerViewC specRecycler;
    private ImageView productImage;
    private TextView priceText;
    private TextView nameText;
    private TextView specText;
    private TextView confirmButton;

    /**
     * Clone of the bound item; it receives the spec tags, prices and counts, and it is what the
     * listener gets.
     */
    private GoodsData goods;
    /**
     * The caller's object; only its select count is changed, in increaseSelectCount.
     */
    private GoodsData originalGoods;
    private SpecTypeAdapter specAdapter;
    private int maxCount = 95;
    private int count = 1; //default count          默认数量
    private List<GoodsSpecType> specTypes = new ArrayList<>();
    /**
     * Holds one chosen option per group, keyed by the translated group name, in insertion order,
     * which sets the order of the joined spec text. Groups whose translated names match share a
     * single entry.
     */
    private Map<String, GoodsSpecType.SpecInfo> selectedSpecs = new LinkedHashMap<>();

    private Activity activity;

    /**
     * The context must be an Activity or the cast throws ClassCastException; it is kept for
     * toasts, resources and image loading.
     */
    public SpecSelectDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_spec_select_layout;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        maxCount = DensityUtils.dp2px(AppUtils.getAppContext(), maxCount);
        closeButton = contentView.findViewById(R.id.dialog_sl_img_bt_close);
        specRecycler = (MaxHeightRecyclerViewC) contentView.findViewById(R.id.dialog_sl_rv);
        countText = (TextView) contentView.findViewById(R.id.dialog_sl_tv_count);
        // Shows the starting count of 1; bindGoods does not reset the count.
        countText.setText(String.valueOf(count));
        addButton = (ImageView) contentView.findViewById(R.id.dialog_sl_img_bt_add);
        reduceButton = (ImageView) contentView.findViewById(R.id.dialog_sl_img_bt_reduce);
        productImage = (ImageView) contentView.findViewById(R.id.dialog_sl_img_spec);
        priceText = (TextView) contentView.findViewById(R.id.dialog_sl_tv_price);
        nameText = (TextView) contentView.findViewById(R.id.dialog_sl_tv_spec_name);
        specText = (TextView) contentView.findViewById(R.id.dialog_sl_tv_spec_content);
        confirmButton = (TextView) contentView.findViewById(R.id.dialog_sl_tv_confirm);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);

        Logger.d("mList:" + specTypes);
        // The adapter wraps the specTypes list itself, so bindGoods refills that list in place and
        // notifies the adapter instead of creating a new one.
        specAdapter = new SpecTypeAdapter(specTypes);
        specRecycler.setLayoutManager(new LinearLayoutManager(context));
        specRecycler.setAdapter(specAdapter);
    }


    public class SpecTypeAdapter extends BaseRecyclerAdapter2<GoodsSpecType> {

        public SpecTypeAdapter(List<GoodsSpecType> data) {
            super(data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_spec_item_layout;
        }

        @Override
        protected void bindItem(final ViewHolder holder, final int position) {
            // Uses the same translated-or-fallback key as bindGoods, so a tap replaces the option
            // preselected there.
            final String tagKey = StringTranslator.translateOrFallback(dataList.get(position).getTagName(), dataList.get(position).getTagName_v());
            holder.setText(R.id.dialog_si_tv_name, AppUtils.nullToEmpty(tagKey));
            GridView specGrid = (NonScrollGridView) holder.getView(R.id.dialog_si_gv);

            final List<GoodsSpecType.SpecInfo> specInfos = dataList.get(position).getSpecInfos();
            final GoodsSpecAdapter specInfoAdapter = new GoodsSpecAdapter(context, specInfos);
            specGrid.setAdapter(specInfoAdapter);
            specGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears only this group's options, so exactly one option per group stays
                    // selected while other groups are untouched.
                    for (int i = 0; i < specInfos.size(); i++) {
                        specInfos.get(i).setSelected(false);
                    }
                    // The grid redraws on a later layout pass, so the selected flag set below
                    // still shows.
                    specInfoAdapter.notifyDataSetChanged();
                    GoodsSpecType.SpecInfo selected = specInfoAdapter.getItem(position);
                    selected.setSelected(true);
                    selectedSpecs.put(tagKey, selected);
                    refreshSelection();
                }
            });
        }
    }

    /**
     * Must run after setupWindow, since it uses specAdapter and the views. Each spec group needs
     * at least one option, because its first option is read without a check.
     */
    public SpecSelectDialog bindGoods(GoodsData goods) {
        this.originalGoods = goods;
        // Tags, prices and counts are written to the clone; the caller's item only ever gets a
        // count, in increaseSelectCount.
        this.goods = goods.clone();
        specTypes.clear();
        // The selected flags set below land on the option objects returned by getSpecList.
        specTypes.addAll(goods.getSpecList());
        selectedSpecs.clear();
        for (int i = 0; i < specTypes.size(); i++) {
            for (GoodsSpecType.SpecInfo info : specTypes.get(i).getSpecInfos()) {
                info.setSelected(false);
            }
            selectedSpecs.put(StringTranslator.translateOrFallback(specTypes.get(i).getTagName(), specTypes.get(i).getTagName_v()), specTypes.get(i).getSpecInfos().get(0));
            specTypes.get(i).getSpecInfos().get(0).setSelected(true);
        }
        specAdapter.notifyDataSetChanged();
        nameText.setText(AppUtils.nullToEmpty(this.goods.getProductname()));
        // This first price uses sellprice with a 0.75 currency symbol; refreshSelection replaces
        // it whenever an option is selected.
        SpanText.SpanBuilder priceSb = SpanText.from("¥");
        priceSb.relativeSize(0.75f);
        priceSb.text(com.brilerio.myutils.NumberUtils.formatDoubleTrim(com.brilerio.myutils.NumberUtils.stringToDouble(this.goods.sellprice)));
        priceSb.bold();
        SpannableStringBuilder priceSpan = priceSb.build();
        priceText.setText(priceSpan);
        GlideUtils.loadImageWithDefault(activity, UserApp.getImageBase() + this.goods.productimage, productImage);
        refreshSelection();
        return this;
    }

    /**
     * Example: choosing Large at 2.00 and Hot at 0.50 builds sb as Large/Hot/, trims it to
     * Large/Hot, and stores 2.50 as both the spec tag total and the minimum spec price. The
     * English list uses each option's specName_v when it is non-empty, and specName otherwise. Any
     * exception is logged and swallowed, so the update stops at the failing step.
     */
    private void refreshSelection() {
        try {
            StringBuffer sb = new StringBuffer();
            StringBuffer sbEn = new StringBuffer();
            BigDecimal bigDecimal = BigDecimal.ZERO;
            for (String tag : selectedSpecs.keySet()) {
                bigDecimal = bigDecimal.add(selectedSpecs.get(tag).getSpecPriceDecimal());
                String typeName = selectedSpecs.get(tag).getSpecName();
                String typeVName = selectedSpecs.get(tag).getSpecName_v();
                sb.append(typeName).append("/");
                sbEn.append(!com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(typeVName).isEmpty() ? typeVName : typeName).append("/");
            }
            // A length of 1 or less means nothing was appended except one separator, so the price,
            // the text and the tags keep their previous values.
            if (sb.length() > 1) {
                String specTags = sb.substring(0, sb.length() - 1);
                String sbEnTmp = "";
                if (sbEn.length() > 1) sbEnTmp = sbEn.substring(0, sbEn.length() - 1);

                goods.setSpecTagTotalPrice(bigDecimal.doubleValue());

                goods.setMinSpecPrice(bigDecimal.doubleValue());
                SpanText.SpanBuilder sb2 = SpanText.from("¥");
                sb2.relativeSize(0.6f);
                // The shown price comes from goods.getPrice, read after the two setters above,
                // with a smaller 0.6 currency symbol.
                sb2.text(NumberUtils.formatDoubleTrim(goods.getPrice().doubleValue()));
                sb2.bold();
                SpannableStringBuilder spannablePrice = sb2.build();
                priceText.setText(spannablePrice);

                // Shows the Chinese names in Chinese mode and the English list otherwise; both
                // lists are stored on the clone.
                specText.setText(ResourceUtils.getString(R.string.text_spec_select) + "：" + (LanguageUtils.getChineseMode() ? specTags : sbEnTmp));
                goods.setSpecTags(specTags);
                goods.setSpecTags_v(sbEnTmp);
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }


    public void setOnConfirmListener(OnSpecConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth(AppUtils.getAppContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sl_img_bt_close:
                //dismiss
                dismiss();
                break;
            case R.id.dialog_sl_img_bt_add:
                //add select count
                int maxCount = goods.getSurplusCount();
                if (goods.getSelectCount() >= maxCount) {
                    ToastUtils.showPlainToast(activity.getResources().getString(R.string.surplusCount));
                    return;
                }
                count++;
                // A sellcount0 of 0 turns the notice off. With 3, the notice shows on the click
                // where the clone's count, still the value from before this click, is 4.
                int lessCount = NumberUtils.stringToInt(goods.sellcount0);
                if (goods.getSelectCount() == (lessCount + 1) && lessCount != 0) {
                    ToastUtils.showShortToast(String.format(activity.getResources().getString(R.string.buyLess) + "%d" + activity.getResources().getString(R.string.buy_number_can_content_total) + "，" + activity.getResources().getString(R.string.American_erase_cart_16) + "%d" + activity.getResources().getString(R.string.good_can_buy_number), lessCount, lessCount));
                }
                goods.setSelectCount(count);
                countText.setText(String.valueOf(count));
                break;
            case R.id.dialog_sl_img_bt_reduce:
                //reduce select count
                if (count == 1) {
                    ToastUtils.showShortToast("最少选择一份！");
                    return;
                }
                count--;
                goods.setSelectCount(count);
                countText.setText(String.valueOf(count));
                break;
            case R.id.dialog_sl_tv_confirm:
                //confirm
                if (confirmListener != null) {
                    increaseSelectCount();
                    confirmListener.onConfirm(goods);
                }
                dismiss();
                break;
        }
    }

    /**
     * Reads the cart from SellerActivity.carAdapter. The working copy gets the count of the cart
     * entry with the same id, plus the chosen count; if several match, the last wins. The original
     * gets the sum over all entries with the same productid, plus the chosen count. Example: id A
     * has 2 and id B has 3, both for product P. Confirming A with count 1 gives 3 on the copy and
     * 6 on the original.
     */
    private long increaseSelectCount() {
        long selectCount = 0;
        long totalSelectCount = 0;
        // Reads the static cart adapter in SellerActivity, which must be set when confirm is
        // pressed; goods.getId() and goods.productid must be non-null, because equals is called on
        // them.
        List<GoodsData> orders = SellerActivity.carAdapter.getData();
        for (int i = 0; i < orders.size(); i++) {
            if (goods.getId().equals(orders.get(i).getId())) {
                selectCount = orders.get(i).getSelectCount();
            }
            if (goods.productid.equals(orders.get(i).productid)) {
                totalSelectCount += orders.get(i).getSelectCount();
            }
        }
        selectCount += count;
        totalSelectCount += count;
        goods.setSelectCount(selectCount);
        originalGoods.setSelectCount(totalSelectCount);
        return selectCount;
    }

    public interface OnSpecConfirmListener {
        void onConfirm(GoodsData tmpGoods);
    }

}
