/*
 * Finds the three required views of FindTasteFragment by id and assigns them to its fields; unbind
 * clears those fields again.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NoScrollViewPager;

public class FindTasteFragment_ViewBinding implements Unbinder {
  private FindTasteFragment target;

  /**
   * Each lookup names its field in the error message for a view that is missing or of the wrong
   * type.
   */
  public FindTasteFragment_ViewBinding(FindTasteFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    FindTasteFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
