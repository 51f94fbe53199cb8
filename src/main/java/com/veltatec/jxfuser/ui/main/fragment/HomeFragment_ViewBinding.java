/*
 * Connects a home screen fragment to its inflated layout by looking up each view by resource ID,
 * casting it and storing it in a field of the fragment. The constructor does every lookup at once
 * and attaches debounced click listeners to nine views; all of them forward to the one handler,
 * onViewClicked on the fragment. The nine clickable views are also kept here, so that unbind can
 * detach their listeners, clear every field it set on the fragment and then refuse any second
 * call. The fragment's view fields are meant to be valid only between construction and unbind.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.MarqueeTextView;
import com.veltatec.jxfuser.view.NoScrollViewPager;
import com.veltatec.jxfuser.view.TagFilterLayout;
import com.veltatec.jxfuser.view.roundview.RRelativeLayout;
import com.youth.banner.Banner;

/**
 * Implements the ButterKnife Unbinder contract: the binding is created once per inflated view
 * tree, and unbind is called when that tree is no longer used.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the binding as
   * already released.
   */
  private HomeFragment target;

  /**
   * Each of these nine view references exists only so unbind can remove the listener attached in
   * the constructor, including for the four views that have no matching field on the fragment.
   */
  private View unLocationAddressView;

  private View unUpdateAddressView;

  private View searchView;

  private View locationView;

  private View msgView;

  private View tipsActionView;

  private View clearActionView;

  private View tipsOtherActionView;

  private View clearOtherActionView;

  /**
   * Source is the root of the inflated layout. Every lookup is required, so a layout missing any
   * of these IDs, or holding a view of a different class, makes the constructor throw before the
   * fragment gets a complete set of fields.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the quoted description is used only
    // to build the error message when the view is absent or has the wrong type.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", MultiStateView.class);
    target.mStateViewFoot = Utils.findRequiredViewAsType(source, R.id.state_view_foot, "field 'mStateViewFoot'", MultiStateView.class);
    target.state_unopened_view = Utils.findRequiredViewAsType(source, R.id.state_unopened_view, "field 'state_unopened_view'", MultiStateView.class);
    target.mLlUnopenedMain = Utils.findRequiredViewAsType(source, R.id.state_unopened_main, "field 'mLlUnopenedMain'", LinearLayout.class);
    // Views that need both a field and a click handler are looked up first as plain View, then
    // cast separately, because the same untyped reference is stored below for listener removal.
    // The description names both uses so an error points at either.
    View view = Utils.findRequiredView(source, R.id.tv_unopened_location_address_u, "field 'mTextUnLocationAddress' and method 'onViewClicked'");
    target.mTextUnLocationAddress = Utils.castView(view, R.id.tv_unopened_location_address_u, "field 'mTextUnLocationAddress'", TextView.class);
    unLocationAddressView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once. The handler receives the clicked
    // view, so it must tell the views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvUnUpdateImg = Utils.findRequiredViewAsType(source, R.id.iv_unopened_update_img, "field 'mIvUnUpdateImg'", ImageView.class);
    target.mTextUnUpdateContnet = Utils.findRequiredViewAsType(source, R.id.tv_unopened_update_content, "field 'mTextUnUpdateContnet'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.tv_unopened_update_address, "field 'mTextUnUpdateAddress' and method 'onViewClicked'");
    target.mTextUnUpdateAddress = Utils.castView(view1, R.id.tv_unopened_update_address, "field 'mTextUnUpdateAddress'", TextView.class);
    unUpdateAddressView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the next clickable view, the lookups only fill fields; their order does not
    // matter because none depends on another.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_home_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_seller_recommend, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner0 = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner0'", Banner.class);
    target.banner0ParentView = Utils.findRequiredViewAsType(source, R.id.cardview_banner, "field 'banner0ParentView'", CardView.class);
    target.recyclerViewTehui = Utils.findRequiredViewAsType(source, R.id.recyclerViewTehui, "field 'recyclerViewTehui'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTagFilter = Utils.findRequiredViewAsType(source, R.id.tag_filter_home, "field 'mTagFilter'", TagFilterLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.languageView = Utils.findRequiredViewAsType(source, R.id.languageView, "field 'languageView'", CheckBox.class);
    target.home_back_img = Utils.findRequiredViewAsType(source, R.id.home_back_img, "field 'home_back_img'", ImageView.class);
    target.openLocationTipsRrl = Utils.findRequiredViewAsType(source, R.id.open_location_tips_rrl, "field 'openLocationTipsRrl'", RRelativeLayout.class);
    target.pop_no_open_location = Utils.findRequiredViewAsType(source, R.id.pop_no_open_location, "field 'pop_no_open_location'", RRelativeLayout.class);
    target.zFlowLayout = Utils.findRequiredViewAsType(source, R.id.zFlowLayout, "field 'zFlowLayout'", FlowLayout.class);
    target.searchFL = Utils.findRequiredViewAsType(source, R.id.searchFL, "field 'searchFL'", FrameLayout.class);
    View view2 = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view2, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    searchView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view3, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    locationView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view4, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    msgView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as plain View with no cast, so the layout may use any view class for this ID.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tvSearchName, "field 'tvSearchName'", TextView.class);
    target.iv_read_message = Utils.findRequiredViewAsType(source, R.id.iv_read_message, "field 'iv_read_message'", ImageView.class);
    target.locationRl = Utils.findRequiredViewAsType(source, R.id.locationRl, "field 'locationRl'", RelativeLayout.class);
    target.coordinator_Layout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'coordinator_Layout'", CoordinatorLayout.class);
    // These three are also kept as plain View fields, so any view type in the layout satisfies the
    // binding.
    target.marginTop = Utils.findRequiredView(source, R.id.marginTop, "field 'marginTop'");
    target.searchBg = Utils.findRequiredView(source, R.id.searchBg, "field 'searchBg'");
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tvTrumpet = Utils.findRequiredViewAsType(source, R.id.tvTrumpet, "field 'tvTrumpet'", TextView.class);
    target.mTvTrumpet = Utils.findRequiredViewAsType(source, R.id.mTvTrumpet, "field 'mTvTrumpet'", MarqueeTextView.class);
    target.cateGoryRv = Utils.findRequiredViewAsType(source, R.id.cateGoryRv, "field 'cateGoryRv'", RecyclerView.class);
    // The last four clickable views are bound for their click only. The fragment gets no field for
    // them, so the reference saved here is the only one this class holds.
    View view5 = Utils.findRequiredView(source, R.id.open_location1, "method 'onViewClicked'");
    tipsActionView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares onViewClicked with every other clickable view; only the view's ID lets the handler
    // tell this one apart from the three around it.
    View view6 = Utils.findRequiredView(source, R.id.close1, "method 'onViewClicked'");
    clearActionView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.open_location, "method 'onViewClicked'");
    tipsOtherActionView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view8 = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    clearOtherActionView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment from its view tree. It should be called after the layout is torn down,
   * and no bound field or click may be used afterwards.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here instead of silently clearing fields that may already belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fragment's fields are, so the state check above works even
    // if a later step throws.
    this.target = null;

    // Clearing each field the constructor set lets the fragment outlive its views without holding
    // them in memory. Code in the fragment that reads these fields after unbind will see null.
    target.mStateView = null;
    target.mStateViewFoot = null;
    target.state_unopened_view = null;
    target.mLlUnopenedMain = null;
    target.mTextUnLocationAddress = null;
    target.mIvUnUpdateImg = null;
    target.mTextUnUpdateContnet = null;
    target.mTextUnUpdateAddress = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.banner0 = null;
    target.banner0ParentView = null;
    target.recyclerViewTehui = null;
    target.mAppBarLayout = null;
    target.mTagFilter = null;
    target.viewPager = null;
    target.languageView = null;
    target.home_back_img = null;
    target.openLocationTipsRrl = null;
    target.pop_no_open_location = null;
    target.zFlowLayout = null;
    target.searchFL = null;
    target.llSearch = null;
    target.tvLocation = null;
    target.ivMsg = null;
    target.view1 = null;
    target.tvSearchName = null;
    target.iv_read_message = null;
    target.locationRl = null;
    target.coordinator_Layout = null;
    target.marginTop = null;
    target.searchBg = null;
    target.top_view = null;
    target.tvTrumpet = null;
    target.mTvTrumpet = null;
    target.cateGoryRv = null;

    // Each anonymous listener holds a reference to the fragment. Removing it from the view and
    // then dropping the view reference breaks the link between the view tree and the fragment in
    // both directions.
    unLocationAddressView.setOnClickListener(null);
    unLocationAddressView = null;
    unUpdateAddressView.setOnClickListener(null);
    unUpdateAddressView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    // These four listeners are removed the same way, although the fragment never had fields for
    // their views.
    tipsActionView.setOnClickListener(null);
    tipsActionView = null;
    clearActionView.setOnClickListener(null);
    clearActionView = null;
    tipsOtherActionView.setOnClickListener(null);
    tipsOtherActionView = null;
    clearOtherActionView.setOnClickListener(null);
    clearOtherActionView = null;
  }
}
