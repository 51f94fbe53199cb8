/*
 * Attaches SellerCollectionsFragment's recycler view, state view and refresh layout by looking up
 * their ids in the given root view, casting each to its field type. unbind clears them. The
 * fragment's refresh layout is found under refreshLayout_collections.
 */
package com.veltatec.jxfuser.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

/**
「商户收藏」页面
 */
public class SellerCollectionsFragment_ViewBinding implements Unbinder {
  private SellerCollectionsFragment target;

  public SellerCollectionsFragment_ViewBinding(SellerCollectionsFragment target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports when the id is absent or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_collections, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SellerCollectionsFragment target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so calling unbind again
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.mRecyclerView = null;
    target.stateView = null;
    target.refreshLayout = null;
  }
}
