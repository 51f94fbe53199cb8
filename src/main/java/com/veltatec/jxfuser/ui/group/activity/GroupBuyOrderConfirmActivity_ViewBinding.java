/*
 * Connects each view field of GroupBuyOrderConfirmActivity, including the quantity counter, to the
 * view with the matching id in a source view, and releases them on unbind. unbind works once,
 * after which the stored activity is dropped and every bound field is null.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.widget.CountButton;

public class GroupBuyOrderConfirmActivity_ViewBinding implements Unbinder {
  private GroupBuyOrderConfirmActivity target;

  /**
   * Each required lookup throws, naming the field, if its id is missing or the view type differs.
   * The activity's initViews relies on countButton being bound.
   */
  public GroupBuyOrderConfirmActivity_ViewBinding(GroupBuyOrderConfirmActivity target,
      View source) {
    this.target = target;

    target.countButton = Utils.findRequiredViewAsType(source, R.id.countButton, "field 'countButton'", CountButton.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivSellerHead = Utils.findRequiredViewAsType(source, R.id.ivSellerHead, "field 'ivSellerHead'", RoundedImageView.class);
    target.zFlowLayout = Utils.findRequiredViewAsType(source, R.id.zFlowLayout, "field 'zFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyOrderConfirmActivity target = this.target;
    // A second call to unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no bound views.
    target.countButton = null;
    target.tvSubmitOrder = null;
    target.tvSellerName = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.ivSellerHead = null;
    target.zFlowLayout = null;
  }
}
