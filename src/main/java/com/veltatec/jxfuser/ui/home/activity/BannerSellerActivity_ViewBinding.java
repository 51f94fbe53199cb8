/*
 * Connects each @BindView field of BannerSellerActivity to its view in a given root, looked up by
 * id, and clears those fields again on unbind. The constructor fills all fourteen fields through
 * ButterKnife's required lookups, which check each view's type. unbind() nulls the same fields and
 * its own target reference, so it can run only once per instance.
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

public class BannerSellerActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity; null once unbound.
   */
  private BannerSellerActivity target;

  public BannerSellerActivity_ViewBinding(BannerSellerActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here with an exception naming the field, so the
    // layout must contain every listed id.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvBannerBg = Utils.findRequiredViewAsType(source, R.id.iv_banner_bg, "field 'mIvBannerBg'", ImageView.class);
    target.mTextBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    // The two divider lines are declared as plain Views, so no type check is needed.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_right, "field 'mLineRight'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BannerSellerActivity target = this.target;
    // A second unbind() throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views even while the activity object itself is still
    // referenced.
    target.mLlTitle = null;
    target.mIbBack = null;
    target.mTextTitle = null;
    target.stateView = null;
    target.mRecyclerView = null;
    target.mIvBannerBg = null;
    target.mTextBottom = null;
    target.mTextDesc = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.refreshLayout = null;
    target.mLlEmpty = null;
    target.mLlBottom = null;
    target.mNestedScrollView = null;
  }
}
