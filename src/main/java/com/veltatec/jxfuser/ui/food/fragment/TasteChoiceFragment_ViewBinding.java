/*
 * Binds and releases TasteChoiceFragment's views. The constructor assigns each view found in
 * source to its field, and unbind sets the fields back to null.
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

public class TasteChoiceFragment_ViewBinding implements Unbinder {
  private TasteChoiceFragment target;

  @UiThread
  public TasteChoiceFragment_ViewBinding(TasteChoiceFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    // Looks up R.id.mRecycleView to match the fragment's annotation; each lookup throws with the
    // field name if the view is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TasteChoiceFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
