/*
 * Connects ClassifySellerActivity's view fields to the views with matching ids inside a source
 * view, and clears them again on unbind. The constructor fills the twelve fields, and unbind sets
 * the same twelve back to null.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.TagFilterLayout;

public class ClassifySellerActivity_ViewBinding implements Unbinder {
  private ClassifySellerActivity target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; the string names the field
   * in the error raised when a required view is missing or has the wrong type.
   */
  public ClassifySellerActivity_ViewBinding(ClassifySellerActivity target, View source) {
    this.target = target;

    target.mRvClassifyBanner = Utils.findRequiredViewAsType(source, R.id.rv_classify_banner, "field 'mRvClassifyBanner'", RecyclerView.class);
    target.mRvClassifyTag = Utils.findRequiredViewAsType(source, R.id.rv_classify_tag, "field 'mRvClassifyTag'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rvSellerList = Utils.findRequiredViewAsType(source, R.id.rv_seller_list, "field 'rvSellerList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.stateViewResult = Utils.findRequiredViewAsType(source, R.id.state_view_result, "field 'stateViewResult'", MultiStateView.class);
    target.mTagFilter = Utils.findRequiredViewAsType(source, R.id.tag_filter, "field 'mTagFilter'", TagFilterLayout.class);
    target.mIbRoof = Utils.findRequiredViewAsType(source, R.id.ib_roof, "field 'mIbRoof'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifySellerActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why its callbacks check fields
    // such as refreshLayout, mRvClassifyBanner and mIbRoof for null.
    target.mRvClassifyBanner = null;
    target.mRvClassifyTag = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.rvSellerList = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.stateViewResult = null;
    target.mTagFilter = null;
    target.mIbRoof = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
