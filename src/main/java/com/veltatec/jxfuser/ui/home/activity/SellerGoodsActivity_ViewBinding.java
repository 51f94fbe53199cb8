package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SellerGoodsActivity's views from source. Five of them, mIbBack, mTextDetailsOk,
 * mIvGoodsImg, mTextGoodsSelltime and mViewBg, send clicks to the one onViewClicked.
 */
public class SellerGoodsActivity_ViewBinding implements Unbinder {
  private SellerGoodsActivity target;

  private View ibBackView;

  private View detailsOkView;

  private View goodsImgView;

  private View selltimeView;

  private View bgView;

  public SellerGoodsActivity_ViewBinding(final SellerGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Required: throws if the id is absent, and throws again below if the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, 2131296727, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, 2131296727, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the clicked view, which is its only way to tell these five
        // sources apart.
        target.onViewClicked(v);
      }
    });
    target.mTextGoodsName = Utils.findRequiredViewAsType(source, 2131297780, "field 'mTextGoodsName'", TextView.class);
    target.mTextGoodsStockNum = Utils.findRequiredViewAsType(source, 2131297784, "field 'mTextGoodsStockNum'", TextView.class);
    target.mTextGoodsOrder = Utils.findRequiredViewAsType(source, 2131297781, "field 'mTextGoodsOrder'", TextView.class);
    target.mTextGoodsPrice = Utils.findRequiredViewAsType(source, 2131297782, "field 'mTextGoodsPrice'", TextView.class);
    target.mTextGoodsDesc = Utils.findRequiredViewAsType(source, 2131297775, "field 'mTextGoodsDesc'", TextView.class);
    view = Utils.findRequiredView(source, 2131297776, "field 'mTextDetailsOk' and method 'onViewClicked'");
    target.mTextDetailsOk = Utils.castView(view, 2131297776, "field 'mTextDetailsOk'", TextView.class);
    detailsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296850, "field 'mIvGoodsImg' and method 'onViewClicked'");
    target.mIvGoodsImg = Utils.castView(view, 2131296850, "field 'mIvGoodsImg'", ImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297783, "field 'mTextGoodsSelltime' and method 'onViewClicked'");
    target.mTextGoodsSelltime = Utils.castView(view, 2131297783, "field 'mTextGoodsSelltime'", TextView.class);
    selltimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextMaxCount = Utils.findRequiredViewAsType(source, 2131297779, "field 'mTextMaxCount'", TextView.class);
    // mViewBg is kept as a plain View, so no cast is made. Any widget type at this id is accepted.
    view = Utils.findRequiredView(source, 2131298113, "field 'mViewBg' and method 'onViewClicked'");
    target.mViewBg = view;
    bgView = view;
    // All five listeners share the debounce, so a click that arrives before another debounced
    // click is handled is dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlGoodsDiscount = Utils.findRequiredViewAsType(source, 2131297009, "field 'mLlGoodsDiscount'", LinearLayout.class);
    target.mTextDiscountTag = Utils.findRequiredViewAsType(source, 2131297778, "field 'mTextDiscountTag'", TextView.class);
    target.mTextBuyGiveDesc = Utils.findRequiredViewAsType(source, 2131297774, "field 'mTextBuyGiveDesc'", TextView.class);
    target.mTextDiscountDesc = Utils.findRequiredViewAsType(source, 2131297777, "field 'mTextDiscountDesc'", TextView.class);
    target.mLlContext = Utils.findRequiredViewAsType(source, 2131297067, "field 'mLlContext'", LinearLayout.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, 2131297646, "field 'tvAddCar'", TextView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, 2131296812, "field 'ivGoodsShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellerGoodsActivity target = this.target;
    // unbind may run only once; a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind is rejected by the check above.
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

    // Each listener captures the final target. Detaching them releases the activity from views
    // that may outlive it.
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
