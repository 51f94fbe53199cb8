/*
 * Finds each view field of OrderEvaluateActivity by id in the given root and assigns it; unbind
 * clears them again.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.brilerio.myutils.view.NiceImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.RatingStarView;

/**
 * The target reference is kept so unbind can clear the same instance's fields and detect a second
 * call.
 */
public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  /**
   * Each lookup fails with an exception naming the field when the id is absent from the layout or
   * the view has another type. orderId is not set here; ARouter injection fills it.
   */
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.target = target;

    target.mIvSellerLogo = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_seller_logo, "field 'mIvSellerLogo'", NiceImageView.class);
    target.mTextSellerName = Utils.findRequiredViewAsType(source, R.id.text_evaluate_seller_name, "field 'mTextSellerName'", TextView.class);
    target.mRsvSellerScore = Utils.findRequiredViewAsType(source, R.id.rsv_evaluate_seller_score, "field 'mRsvSellerScore'", RatingStarView.class);
    target.mEditSellerContent = Utils.findRequiredViewAsType(source, R.id.edit_evaluate_seller_content, "field 'mEditSellerContent'", EditText.class);
    target.mIvRiderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_rider_avatar, "field 'mIvRiderAvatar'", NiceImageView.class);
    target.mTextRiderName = Utils.findRequiredViewAsType(source, R.id.text_evaluate_rider_name, "field 'mTextRiderName'", TextView.class);
    target.mTextRiderTime = Utils.findRequiredViewAsType(source, R.id.text_evaluate_rider_time, "field 'mTextRiderTime'", TextView.class);
    target.mRsvRiderScore = Utils.findRequiredViewAsType(source, R.id.rsv_evaluate_rider_score, "field 'mRsvRiderScore'", RatingStarView.class);
    target.mEditRiderContent = Utils.findRequiredViewAsType(source, R.id.edit_evaluate_rider_content, "field 'mEditRiderContent'", EditText.class);
    target.mTextSubmit = Utils.findRequiredViewAsType(source, R.id.text_evaluate_submit, "field 'mTextSubmit'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.deliverTypeView = Utils.findRequiredViewAsType(source, R.id.deliver_type, "field 'deliverTypeView'", ImageView.class);
    // llRider is taken as a plain View, so no type cast is checked.
    target.llRider = Utils.findRequiredView(source, R.id.ll_rider, "field 'llRider'");
  }

  /**
   * The target is cleared before its fields are nulled, so a second call finds null and throws
   * IllegalStateException instead of touching the activity again.
   */
  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.mIvSellerLogo = null;
    target.mTextSellerName = null;
    target.mRsvSellerScore = null;
    target.mEditSellerContent = null;
    target.mIvRiderAvatar = null;
    target.mTextRiderName = null;
    target.mTextRiderTime = null;
    target.mRsvRiderScore = null;
    target.mEditRiderContent = null;
    target.mTextSubmit = null;
    target.stateView = null;
    target.recyclerview = null;
    target.deliverTypeView = null;
    target.llRider = null;
  }
}
