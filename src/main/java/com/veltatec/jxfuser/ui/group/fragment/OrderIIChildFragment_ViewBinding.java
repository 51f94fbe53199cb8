/*
 * Binds the fragment's recycler view, state view and refresh layout from the inflated view by id,
 * and sets them back to null on unbind.
 */
package com.veltatec.jxfuser.ui.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class OrderIIChildFragment_ViewBinding implements Unbinder {
  private OrderIIChildFragment target;

  /**
   * Each id must exist in source with the given type; the quoted field name is used in the
   * lookup's failure message.
   */
  public OrderIIChildFragment_ViewBinding(OrderIIChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws. After this, the fragment's fields are null, which is what its null
   * checks on stateView and smart handle.
   */
  @Override
  public void unbind() {
    OrderIIChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.stateView = null;
    target.smart = null;
  }
}
