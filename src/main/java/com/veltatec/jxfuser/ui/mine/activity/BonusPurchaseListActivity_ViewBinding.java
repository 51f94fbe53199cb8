/*
 * Looks up BonusPurchaseListActivity's four header and card views under the given root view and
 * clears them again in unbind. findRequiredViewAsType fails when an id is missing or has the wrong
 * type. The list, refresh and state views are not bound here; initPresenter finds them with
 * findViewById.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class BonusPurchaseListActivity_ViewBinding implements Unbinder {
  private BonusPurchaseListActivity target;

  public BonusPurchaseListActivity_ViewBinding(BonusPurchaseListActivity target, View source) {
    this.target = target;

    target.openVipTipView = Utils.findRequiredViewAsType(source, R.id.openVipTipView, "field 'openVipTipView'", TextView.class);
    target.tvPayCost = Utils.findRequiredViewAsType(source, R.id.tv_payCost, "field 'tvPayCost'", TextView.class);
    target.tvTakeEffect = Utils.findRequiredViewAsType(source, R.id.tv_takeEffect, "field 'tvTakeEffect'", TextView.class);
    target.rlVipCard = Utils.findRequiredViewAsType(source, R.id.rl_vipCard, "field 'rlVipCard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BonusPurchaseListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openVipTipView = null;
    target.tvPayCost = null;
    target.tvTakeEffect = null;
    target.rlVipCard = null;
  }
}
