package com.veltatec.jxfuser.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.view.FlowLayout;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds SellerActivity's views from source. Only mIvBonusMin and one view with no target field
 * forward clicks to onViewClicked.
 */
public class SellerActivity_ViewBinding implements Unbinder {
  private SellerActivity target;

  private View ivBonusMinView;

  private View actionView;

  public SellerActivity_ViewBinding(final SellerActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id or a different widget class throws at bind time,
    // not later when the field is used.
    target.stateView = Utils.findRequiredViewAsType(source, 2131297503, "field 'stateView'", MultiStateView.class);
    target.mIvTopLogo = Utils.findRequiredViewAsType(source, 2131296909, "field 'mIvTopLogo'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, 2131296365, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvSellerLogo = Utils.findRequiredViewAsType(source, 2131296905, "field 'mIvSellerLogo'", ImageView.class);
    target.mTextSellerName = Utils.findRequiredViewAsType(source, 2131298018, "field 'mTextSellerName'", TextView.class);
    target.mIvSellerTag = Utils.findRequiredViewAsType(source, 2131296906, "field 'mIvSellerTag'", ImageView.class);
    target.mTextSellerBusinessOn = Utils.findRequiredViewAsType(source, 2131298016, "field 'mTextSellerBusinessOn'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, 2131297688, "field 'tvScore'", TextView.class);
    target.mTvSellerFee = Utils.findRequiredViewAsType(source, 2131298020, "field 'mTvSellerFee'", TextView.class);
    target.mTextSellerTitle = Utils.findRequiredViewAsType(source, 2131298024, "field 'mTextSellerTitle'", TextView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, 2131296449, "field 'carContainer'", LinearLayout.class);
    target.coorRootview = Utils.findRequiredViewAsType(source, 2131296535, "field 'coorRootview'", CoordinatorLayout.class);
    // This is typed as SlidingTabLayout, so the layout must use that class and not another
    // tab layout, or the cast fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297529, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131298125, "field 'mViewPager'", ViewPager.class);
    target.first_order_lj_price = Utils.findRequiredViewAsType(source, 2131298015, "field 'first_order_lj_price'", TextView.class);
    target.first_order_lj_ll = Utils.findRequiredViewAsType(source, 2131296637, "field 'first_order_lj_ll'", LinearLayout.class);
    // mIvBonusMin is both a field and a click source. The same View is stored twice so its
    // listener can still be removed after the field is nulled.
    view = Utils.findRequiredView(source, 2131296903, "field 'mIvBonusMin' and method 'onViewClicked'");
    target.mIvBonusMin = Utils.castView(view, 2131296903, "field 'mIvBonusMin'", ImageView.class);
    ivBonusMinView = view;
    // Clicks go through the shared debounce, so a tap that lands before another debounced click is
    // handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextSellerDownNotice = Utils.findRequiredViewAsType(source, 2131298021, "field 'mTextSellerDownNotice'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297630, "field 'toolbar'", Toolbar.class);
    target.mTextToastBook = Utils.findRequiredViewAsType(source, 2131298045, "field 'mTextToastBook'", TextView.class);
    target.ib_sellre_back = Utils.findRequiredViewAsType(source, 2131296728, "field 'ib_sellre_back'", ImageView.class);
    target.ib_sellre_back1 = Utils.findRequiredViewAsType(source, 2131296729, "field 'ib_sellre_back1'", ImageView.class);
    target.mIbSellerShare = Utils.findRequiredViewAsType(source, 2131296907, "field 'mIbSellerShare'", ImageView.class);
    target.mIbSellerShare1 = Utils.findRequiredViewAsType(source, 2131296908, "field 'mIbSellerShare1'", ImageView.class);
    target.mIbSellerCollection = Utils.findRequiredViewAsType(source, 2131296730, "field 'mIbSellerCollection'", ImageView.class);
    target.mIbSellerCollection1 = Utils.findRequiredViewAsType(source, 2131296731, "field 'mIbSellerCollection1'", ImageView.class);
    target.llMj = Utils.findRequiredViewAsType(source, 2131296970, "field 'llMj'", LinearLayout.class);
    target.ivArray = Utils.findRequiredViewAsType(source, 2131296799, "field 'ivArray'", ImageView.class);
    target.ivArrayMj = Utils.findRequiredViewAsType(source, 2131296800, "field 'ivArrayMj'", ImageView.class);
    target.mFlowLayout1 = Utils.findRequiredViewAsType(source, 2131297101, "field 'mFlowLayout1'", FlowLayout.class);
    target.mFlowLayout2 = Utils.findRequiredViewAsType(source, 2131297102, "field 'mFlowLayout2'", FlowLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, 2131296461, "field 'cardView'", CardView.class);
    // No field on the target receives this view. actionView is the only reference to it, and is
    // kept just so unbind can remove the listener.
    view = Utils.findRequiredView(source, 2131297183, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the clicked view, which is how it tells this source apart from
        // mIvBonusMin.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SellerActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later call fails the check above.
    this.target = null;

    target.stateView = null;
    target.mIvTopLogo = null;
    target.mAppBarLayout = null;
    target.mIvSellerLogo = null;
    target.mTextSellerName = null;
    target.mIvSellerTag = null;
    target.mTextSellerBusinessOn = null;
    target.tvScore = null;
    target.mTvSellerFee = null;
    target.mTextSellerTitle = null;
    target.carContainer = null;
    target.coorRootview = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.first_order_lj_price = null;
    target.first_order_lj_ll = null;
    target.mIvBonusMin = null;
    target.mTextSellerDownNotice = null;
    target.toolbar = null;
    target.mTextToastBook = null;
    target.ib_sellre_back = null;
    target.ib_sellre_back1 = null;
    target.mIbSellerShare = null;
    target.mIbSellerShare1 = null;
    target.mIbSellerCollection = null;
    target.mIbSellerCollection1 = null;
    target.llMj = null;
    target.ivArray = null;
    target.ivArrayMj = null;
    target.mFlowLayout1 = null;
    target.mFlowLayout2 = null;
    target.cardView = null;

    // Both listeners capture the final target. Leaving them attached would keep the activity
    // reachable from its views.
    ivBonusMinView.setOnClickListener(null);
    ivBonusMinView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
