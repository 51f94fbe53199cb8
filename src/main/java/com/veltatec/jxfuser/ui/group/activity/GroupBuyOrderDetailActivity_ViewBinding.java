/*
 * Connects the activity's view fields to views found by id under a root view, and later clears
 * them. The constructor does one required, type-checked lookup per field, so a missing id or a
 * widget of another class in the layout fails at binding time. unbind nulls the same fields and
 * works only once per binding object.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;

public class GroupBuyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  private GroupBuyOrderDetailActivity target;

  /**
   * source is the view searched for each id; the quoted text in each call names the field in the
   * lookup's error message.
   */
  public GroupBuyOrderDetailActivity_ViewBinding(GroupBuyOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the given
    // class, so the layout must hold all twenty-nine ids with these widget types.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    // ivGoods is looked up as a RoundedImageView, so the layout's iv_goods must be that widget or
    // a subclass of it.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvSellerName1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_name1, "field 'tvSellerName1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.tvNotUse = Utils.findRequiredViewAsType(source, R.id.tv_not_use, "field 'tvNotUse'", TextView.class);
    target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tvUseDate'", TextView.class);
    target.tvUseRules = Utils.findRequiredViewAsType(source, R.id.tv_use_rules, "field 'tvUseRules'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    // rlCode and rlAddress must be RelativeLayouts in the layout to pass the type check.
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    // This list mirrors the activity's @BindView fields; adding or removing one there needs a
    // matching lookup here and a matching null in unbind.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is dropped.
    GroupBuyOrderDetailActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields read as null, so nothing may use them after unbind.
    target.ivBack = null;
    target.ivCode = null;
    target.tvCopy = null;
    target.tvOrderNum = null;
    target.rlGoods = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvSellerName = null;
    target.tvSellerName1 = null;
    target.tvPrice = null;
    target.tvUseStatus = null;
    target.tvCode = null;
    target.tvBusinessTime = null;
    target.tvAddress = null;
    target.tvLocation = null;
    target.tvPackageName = null;
    target.tvExpiryDate = null;
    target.tvNotUse = null;
    target.tvUseDate = null;
    target.tvUseRules = null;
    target.tvPhoneNum = null;
    target.tvOrderDate = null;
    target.tvNum = null;
    target.tvOrderPrice = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.rlCode = null;
    target.rlAddress = null;
    target.ivPhone = null;
  }
}
