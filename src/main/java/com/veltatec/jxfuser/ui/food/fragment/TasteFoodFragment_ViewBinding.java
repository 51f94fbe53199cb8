/*
 * Connects TasteFoodFragment to its layout. The constructor assigns the state view, refresh
 * layout, recycler view and release button, and routes clicks on the button to onViewClicked.
 * unbind clears the fields and the listener, and may run only once.
 */
package com.veltatec.jxfuser.ui.food.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class TasteFoodFragment_ViewBinding implements Unbinder {
  private TasteFoodFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View viewIbFoodRelease;

  @UiThread
  public TasteFoodFragment_ViewBinding(final TasteFoodFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first, so one reference serves both the cast into the field and
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.mIbFoodRelease, "field 'mIbFoodRelease' and method 'onViewClicked'");
    target.mIbFoodRelease = Utils.castView(view, R.id.mIbFoodRelease, "field 'mIbFoodRelease'", ImageButton.class);
    viewIbFoodRelease = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // action sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TasteFoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mIbFoodRelease = null;

    // Removing the listener drops its reference to target along with the view reference below.
    viewIbFoodRelease.setOnClickListener(null);
    viewIbFoodRelease = null;
  }
}
