/*
 * Looks up each view by its resource id under the given root and stores it in the matching
 * FlavorActivity field, then sets those fields back to null on unbind. Each lookup is required, so
 * a layout missing any of these ids, or holding a view of another type, fails while the binding is
 * built, and the quoted field name appears in the message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.youth.banner.Banner;

public class FlavorActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be nulled; once it is null, the binding counts as cleared.
   */
  private FlavorActivity target;

  public FlavorActivity_ViewBinding(FlavorActivity target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBannerFlavor = Utils.findRequiredViewAsType(source, R.id.banner_flavor, "field 'mBannerFlavor'", Banner.class);
    target.mCLBanner = Utils.findRequiredViewAsType(source, R.id.cl_banner, "field 'mCLBanner'", ConstraintLayout.class);
    target.mCardviewFlavorBanner = Utils.findRequiredViewAsType(source, R.id.cardview_flavor_banner, "field 'mCardviewFlavorBanner'", CardView.class);
    // The two section containers are bound as plain View, so any view type is accepted for these
    // ids.
    target.mLlFlavorGoods = Utils.findRequiredView(source, R.id.ll_flavor_goods, "field 'mLlFlavorGoods'");
    target.mRvFlavorGoods = Utils.findRequiredViewAsType(source, R.id.rv_flavor_goods, "field 'mRvFlavorGoods'", RecyclerView.class);
    target.mIvGoodsRight = Utils.findRequiredViewAsType(source, R.id.iv_goods_right, "field 'mIvGoodsRight'", ImageView.class);
    target.mLlFlavorSeller = Utils.findRequiredView(source, R.id.ll_flavor_seller, "field 'mLlFlavorSeller'");
    target.mRvFlavorSeller = Utils.findRequiredViewAsType(source, R.id.rv_flavor_seller, "field 'mRvFlavorSeller'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlavorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call fails the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.stateView = null;
    target.refreshLayout = null;
    target.mBannerFlavor = null;
    target.mCLBanner = null;
    target.mCardviewFlavorBanner = null;
    target.mLlFlavorGoods = null;
    target.mRvFlavorGoods = null;
    target.mIvGoodsRight = null;
    target.mLlFlavorSeller = null;
    target.mRvFlavorSeller = null;
  }
}
