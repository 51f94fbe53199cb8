/*
 * Binds the coupon screen's list, state view, refresh layout and no-coupon text into
 * MyCouponActivity fields by resource id. unbind sets them back to null. The constructor throws if
 * the layout lacks one of these ids or a view has another type, so the layout passed as source
 * must contain all four.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_address, "field 'mRecyclerView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTextNotCoupon = Utils.findRequiredViewAsType(source, R.id.text_not_coupon, "field 'mTextNotCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.stateView = null;
    target.refreshLayout = null;
    target.mTextNotCoupon = null;
  }
}
