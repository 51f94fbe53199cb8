/*
 * Binds the fragment's recycler and stateView fields to the views with those ids under the given
 * root, failing if either view is missing, and unbind sets both fields back to null.
 */
package com.veltatec.jxfuser.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;

public class ShopEvaluateFragment_ViewBinding implements Unbinder {
  private ShopEvaluateFragment target;

  public ShopEvaluateFragment_ViewBinding(ShopEvaluateFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    ShopEvaluateFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.stateView = null;
  }
}
