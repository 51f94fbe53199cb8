/*
 * Wires the three views of ClassifySellerFragment from an inflated layout into its fields, and
 * clears them again on unbind. The constructor must run on the UI thread, and unbind may be called
 * only once per binding.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class ClassifySellerFragment_ViewBinding implements Unbinder {
  private ClassifySellerFragment target;

  @UiThread
  public ClassifySellerFragment_ViewBinding(ClassifySellerFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field named in the message, if the id is absent or the view has
    // another type.
    target.rvSellerList = Utils.findRequiredViewAsType(source, R.id.rv_seller_list, "field 'rvSellerList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySellerFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSellerList = null;
    target.refreshLayout = null;
    target.stateView = null;
  }
}
