/*
 * Connects MainActivity's view fields to views in its layout, and releases them again. The
 * constructor looks up each field by id in the given root view and assigns it. unbind then nulls
 * every field it set and drops the activity reference, so it can succeed only once.
 */
package com.veltatec.jxfuser.ui.main.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.brilerio.myutils.view.BottomBarItem;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.widget.mainnav.NavView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or its view is not
    // of the expected type; the quoted description names the field in that error.
    target.mCarMsgView = Utils.findRequiredViewAsType(source, R.id.car_msg_view, "field 'mCarMsgView'", MsgView.class);
    target.mBottomBarHome = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home, "field 'mBottomBarHome'", BottomBarItem.class);
    target.mBottomBarOrder = Utils.findRequiredViewAsType(source, R.id.bottom_bar_order, "field 'mBottomBarOrder'", BottomBarItem.class);
    target.mBottomBarMine = Utils.findRequiredViewAsType(source, R.id.bottom_bar_mine, "field 'mBottomBarMine'", BottomBarItem.class);
    target.mIbUpdate = Utils.findRequiredViewAsType(source, R.id.ib_update, "field 'mIbUpdate'", ImageButton.class);
    target.mRlMainCar = Utils.findRequiredViewAsType(source, R.id.rl_main_car, "field 'mRlMainCar'", RelativeLayout.class);
    target.mIbCar = Utils.findRequiredViewAsType(source, R.id.ib_car, "field 'mIbCar'", ImageView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", NavView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarMsgView = null;
    target.mBottomBarHome = null;
    target.mBottomBarOrder = null;
    target.mBottomBarMine = null;
    target.mIbUpdate = null;
    target.mRlMainCar = null;
    target.mIbCar = null;
    target.navView = null;
  }
}
