/*
 * Finds each view field of OrderRefundActivity by id and routes taps on the submit view to
 * onViewClicked; unbind clears the fields and the listener.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NonScrollGridView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View submitView;

  /**
   * A missing id or wrong view type fails with an exception naming the field.
   */
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    target.mLlRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'mLlRefundReason'", LinearLayout.class);
    target.mGvReason = Utils.findRequiredViewAsType(source, R.id.gv_reason, "field 'mGvReason'", NonScrollGridView.class);
    target.tv_order_refund_no = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_no, "field 'tv_order_refund_no'", TextView.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonView'", TextView.class);
    target.mTextOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_order_money, "field 'mTextOrderMoney'", TextView.class);
    target.tv_order_refund_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_seller_name, "field 'tv_order_refund_seller_name'", TextView.class);
    target.mTextRefundMode = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_type, "field 'mTextRefundMode'", TextView.class);
    target.mEditReasonContent = Utils.findRequiredViewAsType(source, R.id.edit_reason_content, "field 'mEditReasonContent'", EditText.class);
    // One lookup serves both the mTextSubmit field and the click binding, so both refer to the
    // same view.
    View view = Utils.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit' and method 'onViewClicked'");
    target.mTextSubmit = Utils.castView(view, R.id.text_submit, "field 'mTextSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first.
   */
  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRefundReason = null;
    target.mGvReason = null;
    target.tv_order_refund_no = null;
    target.reasonView = null;
    target.mTextOrderMoney = null;
    target.tv_order_refund_seller_name = null;
    target.mTextRefundMode = null;
    target.mEditReasonContent = null;
    target.mTextSubmit = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
