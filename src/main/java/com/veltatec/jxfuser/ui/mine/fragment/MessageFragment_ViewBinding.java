/*
 * Attaches MessageFragment's list, state view and refresh layout by looking each one up by id in
 * the given root view and casting it to the field's type. unbind later clears those fields again.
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
「消息」页面
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports if the id is missing or has another view
    // type.
    target.rv_his_order = Utils.findRequiredViewAsType(source, R.id.rv_his_order, "field 'rv_his_order'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Unbinding is allowed once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are no longer in use.
    target.rv_his_order = null;
    target.stateView = null;
    target.refreshLayout = null;
  }
}
