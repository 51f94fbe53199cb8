/*
 * Binds views from a PreferentialActivity layout into fields of that activity, then releases them.
 * The constructor finds each view in source by its id and assigns it to the matching target field.
 * ButterKnife's findRequired calls throw an IllegalStateException when a view is missing or has
 * the wrong type. unbind nulls every one of those fields and drops the stored target, so the
 * binding holds the activity only between the two calls.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class PreferentialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value means the bindings were already
   * cleared.
   */
  private PreferentialActivity target;

  public PreferentialActivity_ViewBinding(PreferentialActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when a lookup fails.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mLlTitle'", LinearLayout.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTextTitle'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mIvBannerBg = Utils.findRequiredViewAsType(source, R.id.iv_banner_bg, "field 'mIvBannerBg'", ImageView.class);
    target.mTextBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    // findRequiredView returns an untyped View, so these two lookups have no class check.
    target.mLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'mLineRight'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreferentialActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local first, so the field can be cleared before the views are
    // nulled through the local.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mLlTitle = null;
    target.mIbBack = null;
    target.mTextTitle = null;
    target.stateView = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
    target.mIvBannerBg = null;
    target.mTextBottom = null;
    target.mTextDesc = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.refreshLayout = null;
    target.mLlEmpty = null;
    target.mLlBottom = null;
  }
}
