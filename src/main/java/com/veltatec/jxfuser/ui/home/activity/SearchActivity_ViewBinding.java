/*
 * Connects a SearchActivity to the views of its layout through ButterKnife. The constructor looks
 * up each required view by id in the given source view, casts it to its field type and stores it
 * on the activity. It also hooks click listeners on four of these views, and all four forward the
 * clicked view to the activity's onViewClicked. unbind reverses this: it nulls every bound field,
 * detaches the four listeners and drops its own references. It can only follow the constructor and
 * may run just once.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.ClearEditText;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.TagFilterLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private SearchActivity target;

  /**
   * This field and the three after it keep the clickable views so unbind can still reach them to
   * remove their listeners.
   */
  private View ibBackView;

  private View textSearchView;

  private View cleanHisView;

  private View ibRoofView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from source, so a layout missing the id fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ib_search_back, "field 'mIbBack' and method 'onViewClicked'");
    // The cast is a separate step because the same view also gets a listener; a wrong widget class
    // in the layout raises an IllegalStateException naming the field.
    target.mIbBack = Utils.castView(view, R.id.ib_search_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // The anonymous listener captures target, and DebouncingOnClickListener drops quick repeat
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.mEditSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEditSearchContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTextSearch' and method 'onViewClicked'");
    target.mTextSearch = Utils.castView(view, R.id.tv_search, "field 'mTextSearch'", TextView.class);
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clean_his_key, "field 'mIvCleanHis' and method 'onViewClicked'");
    target.mIvCleanHis = Utils.castView(view, R.id.iv_search_clean_his_key, "field 'mIvCleanHis'", ImageView.class);
    cleanHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlowSearchHis = Utils.findRequiredViewAsType(source, R.id.flow_search_his, "field 'mFlowSearchHis'", FlowLayout.class);
    target.mFlowSearchHot = Utils.findRequiredViewAsType(source, R.id.flow_search_hot, "field 'mFlowSearchHot'", FlowLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.mLlSearchHisHot = Utils.findRequiredViewAsType(source, R.id.ll_search_his_hot, "field 'mLlSearchHisHot'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_search_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.stateViewResult = Utils.findRequiredViewAsType(source, R.id.state_view_result, "field 'stateViewResult'", MultiStateView.class);
    target.mTagFilter = Utils.findRequiredViewAsType(source, R.id.tag_filter_search, "field 'mTagFilter'", TagFilterLayout.class);
    // Lookups run in this fixed order, so if one throws, the fields assigned before it stay set on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ib_search_roof_placement, "field 'mIbRoof' and method 'onViewClicked'");
    target.mIbRoof = Utils.castView(view, R.id.ib_search_roof_placement, "field 'mIbRoof'", ImageButton.class);
    ibRoofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these activity fields gets null.
    target.mIbBack = null;
    target.mEditSearchContent = null;
    target.mTextSearch = null;
    target.mIvCleanHis = null;
    target.mFlowSearchHis = null;
    target.mFlowSearchHot = null;
    target.stateView = null;
    target.mLlSearchHisHot = null;
    target.mLlSearchResult = null;
    target.mTabLayout = null;
    target.rvSearchResult = null;
    target.stateViewResult = null;
    target.mTagFilter = null;
    target.mIbRoof = null;
    target.viewPager = null;

    // Each listener captured the activity, so detaching it removes that path from the view back to
    // the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    textSearchView.setOnClickListener(null);
    textSearchView = null;
    cleanHisView.setOnClickListener(null);
    cleanHisView = null;
    ibRoofView.setOnClickListener(null);
    ibRoofView = null;
  }
}
