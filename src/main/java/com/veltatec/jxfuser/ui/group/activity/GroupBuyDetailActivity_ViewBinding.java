/*
 * Connects each view field of GroupBuyDetailActivity to the view with the matching id inside a
 * source view, and lets those bindings be released. The constructor stores the activity and
 * performs all the lookups. unbind then drops the stored activity and sets every bound field back
 * to null. unbind may be called only once per binding object.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  private GroupBuyDetailActivity target;

  /**
   * The source is the root view searched for each id. The target receives the found views directly
   * in its package-visible fields.
   */
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field, taken from the description string, if
    // the id is absent from the source or the view has a different type.
    target.state_view = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'state_view'", MultiStateView.class);
    target.tvPanicBuy = Utils.findRequiredViewAsType(source, R.id.tv_panic_buy, "field 'tvPanicBuy'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvSellerName1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_name1, "field 'tvSellerName1'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBuyRule = Utils.findRequiredViewAsType(source, R.id.tv_buy_rule, "field 'tvBuyRule'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSellerHead = Utils.findRequiredViewAsType(source, R.id.ivSellerHead, "field 'ivSellerHead'", RoundedImageView.class);
    target.zFlowLayout = Utils.findRequiredViewAsType(source, R.id.zFlowLayout, "field 'zFlowLayout'", FlowLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupBuyDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so this object no longer holds the
    // activity.
    this.target = null;

    // Nulling every field leaves the activity holding no views after unbind.
    target.state_view = null;
    target.tvPanicBuy = null;
    target.tvSellerName = null;
    target.tvSellerName1 = null;
    target.tvGoodsName = null;
    target.tvSales = null;
    target.tvContent = null;
    target.tvBuyRule = null;
    target.tvAddress = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.ivSellerHead = null;
    target.zFlowLayout = null;
    target.rlAddress = null;
  }
}
