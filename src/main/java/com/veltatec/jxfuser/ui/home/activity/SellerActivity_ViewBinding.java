/*
 * Binds a SellerActivity to its layout through ButterKnife. The constructor finds each required
 * view by id in source, casts it to the activity field's type and assigns it, so a missing id or a
 * wrong widget class throws during construction. Two views get click listeners that forward the
 * clicked view to the activity's onViewClicked: the bonus image, which is also stored in a field,
 * and the noticeCl view, which is bound only for its click. unbind undoes this once, nulling all
 * thirty-two fields and detaching both listeners.
 */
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
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.FlowLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class SellerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; after that, a repeat unbind throws.
   */
  private SellerActivity target;

  /**
   * Kept only so unbind can detach the bonus image's listener.
   */
  private View ivBonusMinView;

  /**
   * Holds the noticeCl view, which has no field on the activity; this is the only reference unbind
   * can use to remove its listener.
   */
  private View actionView;

  /**
   * Each lookup runs in order and may throw IllegalStateException with the quoted description;
   * fields assigned before a failing lookup stay set.
   */
  public SellerActivity_ViewBinding(final SellerActivity target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.mIvTopLogo = Utils.findRequiredViewAsType(source, R.id.iv_seller_top_logo, "field 'mIvTopLogo'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvSellerLogo = Utils.findRequiredViewAsType(source, R.id.iv_seller_info_logo, "field 'mIvSellerLogo'", ImageView.class);
    target.mTextSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_info_name, "field 'mTextSellerName'", TextView.class);
    target.mIvSellerTag = Utils.findRequiredViewAsType(source, R.id.iv_seller_info_tag, "field 'mIvSellerTag'", ImageView.class);
    target.mTextSellerBusinessOn = Utils.findRequiredViewAsType(source, R.id.tv_seller_info_business_on, "field 'mTextSellerBusinessOn'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.mTvSellerFee = Utils.findRequiredViewAsType(source, R.id.tv_seller_info_start_fee, "field 'mTvSellerFee'", TextView.class);
    target.mTextSellerTitle = Utils.findRequiredViewAsType(source, R.id.tv_sellre_title, "field 'mTextSellerTitle'", TextView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
    target.coorRootview = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout_rootview, "field 'coorRootview'", CoordinatorLayout.class);
    // This is typed as SlidingTabLayout, so the layout must use that class and not another
    // tab layout, or the cast fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_seller, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_seller, "field 'mViewPager'", ViewPager.class);
    target.first_order_lj_price = Utils.findRequiredViewAsType(source, R.id.tv_seller_first_order_lj_price, "field 'first_order_lj_price'", TextView.class);
    target.first_order_lj_ll = Utils.findRequiredViewAsType(source, R.id.first_order_lj_ll, "field 'first_order_lj_ll'", LinearLayout.class);
    // The bonus image is looked up untyped first so the same View can be both cast into
    // mIvBonusMin and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_seller_bonus_min, "field 'mIvBonusMin' and method 'onViewClicked'");
    target.mIvBonusMin = Utils.castView(view, R.id.iv_seller_bonus_min, "field 'mIvBonusMin'", ImageView.class);
    ivBonusMinView = view;
    // The anonymous class captures target, which is why unbind must remove it; the debouncing base
    // class drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextSellerDownNotice = Utils.findRequiredViewAsType(source, R.id.tv_seller_notice_content, "field 'mTextSellerDownNotice'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextToastBook = Utils.findRequiredViewAsType(source, R.id.tv_toast_book, "field 'mTextToastBook'", TextView.class);
    // Each name and its "1" counterpart in these four pairs is a separate required id, so the
    // layout must contain both.
    target.ib_sellre_back = Utils.findRequiredViewAsType(source, R.id.ib_sellre_back, "field 'ib_sellre_back'", ImageView.class);
    target.ib_sellre_back1 = Utils.findRequiredViewAsType(source, R.id.ib_sellre_back1, "field 'ib_sellre_back1'", ImageView.class);
    target.mIbSellerShare = Utils.findRequiredViewAsType(source, R.id.iv_seller_share, "field 'mIbSellerShare'", ImageView.class);
    target.mIbSellerShare1 = Utils.findRequiredViewAsType(source, R.id.iv_seller_share1, "field 'mIbSellerShare1'", ImageView.class);
    target.mIbSellerCollection = Utils.findRequiredViewAsType(source, R.id.ib_sellre_collection, "field 'mIbSellerCollection'", ImageView.class);
    target.mIbSellerCollection1 = Utils.findRequiredViewAsType(source, R.id.ib_sellre_collection1, "field 'mIbSellerCollection1'", ImageView.class);
    target.llMj = Utils.findRequiredViewAsType(source, R.id.llMj, "field 'llMj'", LinearLayout.class);
    target.ivArray = Utils.findRequiredViewAsType(source, R.id.ivArray, "field 'ivArray'", ImageView.class);
    target.ivArrayMj = Utils.findRequiredViewAsType(source, R.id.ivArrayMj, "field 'ivArrayMj'", ImageView.class);
    target.mFlowLayout1 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout1, "field 'mFlowLayout1'", FlowLayout.class);
    target.mFlowLayout2 = Utils.findRequiredViewAsType(source, R.id.mFlowLayout2, "field 'mFlowLayout2'", FlowLayout.class);
    // The field is typed as the androidx CardView, so the layout must use that class for the cast
    // to pass.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The description names only the method, so a missing noticeCl id reports that onViewClicked
    // could not be bound; there is no cast because no field receives this view.
    view = Utils.findRequiredView(source, R.id.noticeCl, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SellerActivity target = this.target;
    // The first call cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null instead of a
    // view.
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

    // This still works after the fields are nulled because ivBonusMinView and actionView are the
    // binding's own references, not the activity's.
    ivBonusMinView.setOnClickListener(null);
    ivBonusMinView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
