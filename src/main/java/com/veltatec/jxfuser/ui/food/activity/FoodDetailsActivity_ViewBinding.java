/*
 * Connects FoodDetailsActivity to its layout. The constructor looks up each required view in
 * source by id, casts it, and stores it in the matching activity field. For the five clickable
 * views it also installs a debouncing listener that forwards to onViewClicked. Those five views
 * are kept in fields, so unbind can clear their listeners after nulling every activity field;
 * unbind works only once.
 */
package com.veltatec.jxfuser.ui.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.brilerio.myutils.view.MultiStateView;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.ExpandTextView;
import com.veltatec.jxfuser.view.NestListView;
import com.youth.banner.Banner;

public class FoodDetailsActivity_ViewBinding implements Unbinder {
  private FoodDetailsActivity target;

  /**
   * Views whose click listeners must be removed in unbind; each one also fills a field on the
   * activity.
   */
  private View favClickView;
  private View deleteClickView;
  private View sellerClickView;
  private View evaluateClickView;
  private View zanClickView;

  /**
   * source is the root view searched for each id. target keeps the activity so the listeners and
   * unbind can reach it.
   */
  public FoodDetailsActivity_ViewBinding(FoodDetailsActivity target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field when the id is missing or the
    // view has another type.
    target.mIvAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'mIvAuthorAvatar'", NiceImageView.class);
    target.mTextAuthorName = Utils.findRequiredViewAsType(source, R.id.text_author_name, "field 'mTextAuthorName'", TextView.class);
    View view;
    // Found as a plain View first, so the same reference can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ib_fav, "field 'mIbFav' and method 'onViewClicked'");
    target.mIbFav = Utils.castView(view, R.id.ib_fav, "field 'mIbFav'", ImageButton.class);
    favClickView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_del, "field 'mIbDel' and method 'onViewClicked'");
    target.mIbDel = Utils.castView(view, R.id.ib_del, "field 'mIbDel'", ImageButton.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTextExpandContent = Utils.findRequiredViewAsType(source, R.id.text_expand_content, "field 'mTextExpandContent'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.text_seller_name, "field 'mTextSellerName' and method 'onViewClicked'");
    target.mTextSellerName = Utils.castView(view, R.id.text_seller_name, "field 'mTextSellerName'", TextView.class);
    sellerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate_count, "field 'mLlEvaluateCount' and method 'onViewClicked'");
    target.mLlEvaluateCount = Utils.castView(view, R.id.ll_evaluate_count, "field 'mLlEvaluateCount'", LinearLayout.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", NiceImageView.class);
    target.mEditEvaluateContent = Utils.findRequiredViewAsType(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'", EditText.class);
    target.mTextEvaluateCount = Utils.findRequiredViewAsType(source, R.id.text_evaluate_count, "field 'mTextEvaluateCount'", TextView.class);
    // ll_zan forwards to the same handler as ib_fav; ib_zan itself gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'mLlZan' and method 'onViewClicked'");
    target.mLlZan = Utils.castView(view, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    zanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIbZan = Utils.findRequiredViewAsType(source, R.id.ib_zan, "field 'mIbZan'", ImageButton.class);
    target.mTextZanCount = Utils.findRequiredViewAsType(source, R.id.text_zan_count, "field 'mTextZanCount'", TextView.class);
    target.mFlFoodDetails = Utils.findRequiredViewAsType(source, R.id.fl_details, "field 'mFlFoodDetails'", FrameLayout.class);
    target.mPLVideo = Utils.findRequiredViewAsType(source, R.id.pl_video, "field 'mPLVideo'", JzvdStd.class);
    target.stateViewComment = Utils.findRequiredViewAsType(source, R.id.stateView_comment, "field 'stateViewComment'", MultiStateView.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
  }

  @Override
  public void unbind() {
    FoodDetailsActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. Views bound without listeners need
    // nothing more.
    target.mIvAuthorAvatar = null;
    target.mTextAuthorName = null;
    target.mIbFav = null;
    target.mIbDel = null;
    target.mBanner = null;
    target.mTextExpandContent = null;
    target.mTextSellerName = null;
    target.mLlEvaluateCount = null;
    target.mTextDate = null;
    target.mIvUserAvatar = null;
    target.mEditEvaluateContent = null;
    target.mTextEvaluateCount = null;
    target.mLlZan = null;
    target.mIbZan = null;
    target.mTextZanCount = null;
    target.mFlFoodDetails = null;
    target.mPLVideo = null;
    target.stateViewComment = null;
    target.mLvComment = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    favClickView.setOnClickListener(null);
    favClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    sellerClickView.setOnClickListener(null);
    sellerClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
    zanClickView.setOnClickListener(null);
    zanClickView = null;
  }
}
