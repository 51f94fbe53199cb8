/*
 * Binds and releases FoodCollectionsFragment's views. The constructor looks up each id in source
 * and assigns the view to the matching field, and unbind sets those fields back to null.
 */
package com.veltatec.jxfuser.ui.food.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class FoodCollectionsFragment_ViewBinding implements Unbinder {
  private FoodCollectionsFragment target;

  @UiThread
  public FoodCollectionsFragment_ViewBinding(FoodCollectionsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view is of
    // another type.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodCollectionsFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so this check catches the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
