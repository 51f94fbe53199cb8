/*
 * Binds a SellerGoodsActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id in source, casts it to its field type and assigns it to the activity. It
 * also attaches click listeners to five of those views, and each listener forwards the clicked
 * view to the activity's single onViewClicked. unbind clears all eighteen fields and the five
 * listeners; it can run once, and a second call throws.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.veltatec.jxfuser.R;

public class SellerGoodsActivity_ViewBinding implements Unbinder {
  private SellerGoodsActivity target;

  /**
   * This field and the four after it mirror the clickable views, so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View ibBackView;

  private View detailsOkView;

  private View goodsImgView;

  private View selltimeView;

  private View bgView;

  public SellerGoodsActivity_ViewBinding(final SellerGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // naming both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.ib_seller_goods_back, "field 'mIbBack' and method 'onViewClicked'");
    // castView fails with an IllegalStateException naming the field if the layout uses a widget
    // that is not an ImageButton.
    target.mIbBack = Utils.castView(view, R.id.ib_seller_goods_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // The listener captures target; DebouncingOnClickListener filters quick repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTextGoodsName'", TextView.class);
    target.mTextGoodsStockNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_num, "field 'mTextGoodsStockNum'", TextView.class);
    target.mTextGoodsOrder = Utils.findRequiredViewAsType(source, R.id.tv_goods_order, "field 'mTextGoodsOrder'", TextView.class);
    target.mTextGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTextGoodsPrice'", TextView.class);
    target.mTextGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'mTextGoodsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_details_ok, "field 'mTextDetailsOk' and method 'onViewClicked'");
    target.mTextDetailsOk = Utils.castView(view, R.id.tv_goods_details_ok, "field 'mTextDetailsOk'", TextView.class);
    detailsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_details_img, "field 'mIvGoodsImg' and method 'onViewClicked'");
    target.mIvGoodsImg = Utils.castView(view, R.id.iv_goods_details_img, "field 'mIvGoodsImg'", ImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sell time text is clickable as well as displayed, so it follows the same find, cast and
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.tv_goods_selltime, "field 'mTextGoodsSelltime' and method 'onViewClicked'");
    target.mTextGoodsSelltime = Utils.castView(view, R.id.tv_goods_selltime, "field 'mTextGoodsSelltime'", TextView.class);
    selltimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTextMaxCount has no handler, so the single-call findRequiredViewAsType is enough.
    target.mTextMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_maxcount, "field 'mTextMaxCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_goods_bg, "field 'mViewBg' and method 'onViewClicked'");
    // mViewBg is declared as a plain View, so the found view is assigned directly with no cast,
    // and any widget class in the layout is accepted.
    target.mViewBg = view;
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.ll_goods_discount, "field 'mLlGoodsDiscount'", LinearLayout.class);
    target.mTextDiscountTag = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount_tag, "field 'mTextDiscountTag'", TextView.class);
    target.mTextBuyGiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_buy_give_desc, "field 'mTextBuyGiveDesc'", TextView.class);
    target.mTextDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount_desc, "field 'mTextDiscountDesc'", TextView.class);
    target.mLlContext = Utils.findRequiredViewAsType(source, R.id.ll_seller_goods_context, "field 'mLlContext'", LinearLayout.class);
    // tvAddCar and ivGoodsShare are bound as fields only; this class gives them no listener.
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.ivGoodsShare, "field 'ivGoodsShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellerGoodsActivity target = this.target;
    // A repeat unbind finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTextGoodsName = null;
    target.mTextGoodsStockNum = null;
    target.mTextGoodsOrder = null;
    target.mTextGoodsPrice = null;
    target.mTextGoodsDesc = null;
    target.mTextDetailsOk = null;
    target.mIvGoodsImg = null;
    target.mTextGoodsSelltime = null;
    target.mTextMaxCount = null;
    target.mViewBg = null;
    target.mLlGoodsDiscount = null;
    target.mTextDiscountTag = null;
    target.mTextBuyGiveDesc = null;
    target.mTextDiscountDesc = null;
    target.mLlContext = null;
    target.tvAddCar = null;
    target.ivGoodsShare = null;

    // Removing each listener drops the view's path back to the captured activity, and nulling the
    // field then releases the view from the binding.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    detailsOkView.setOnClickListener(null);
    detailsOkView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
    selltimeView.setOnClickListener(null);
    selltimeView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
