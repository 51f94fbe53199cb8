/*
 * Connects the postal-card screen's fields to its layout and wires the no-card text to
 * onViewClicked(). unbind() clears the fields and removes that click listener. The view holding
 * the listener is kept in its own field so unbind can still reach it after the activity's fields
 * are nulled.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class MyPostalCardActivity_ViewBinding implements Unbinder {
  private MyPostalCardActivity target;

  private View viewTextPostalNot;

  public MyPostalCardActivity_ViewBinding(final MyPostalCardActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.multi_stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click method, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.textView37, "field 'mTextPostalNot' and method 'onViewClicked'");
    target.mTextPostalNot = Utils.castView(view, R.id.textView37, "field 'mTextPostalNot'", TextView.class);
    viewTextPostalNot = view;
    // A debouncing listener drops a tap that arrives while another click is still being handled,
    // so a fast double tap does not post the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyPostalCardActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.stateView = null;
    target.refreshLayout = null;
    target.mTextPostalNot = null;

    viewTextPostalNot.setOnClickListener(null);
    viewTextPostalNot = null;
  }
}
