/*
 * Butter Knife binding for PayResultActivity. The constructor finds each view by id in the source
 * view and assigns it to the activity's fields. It also wires both failure-panel buttons to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Holds the re-payment button so unbind can remove its listener. The next field does the same
   * for the open-order button.
   */
  private View view2131297996;

  private View view2131297995;

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTextPaySuccessMoney = Utils.findRequiredViewAsType(source, R.id.text_pay_success_money, "field 'mTextPaySuccessMoney'", TextView.class);
    target.mLlPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'mLlPaySuccess'", LinearLayout.class);
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_pay_fail_re_payment, "field 'mTextPayFailRePayment' and method 'onViewClicked'");
    target.mTextPayFailRePayment = Utils.castView(view, R.id.text_pay_fail_re_payment, "field 'mTextPayFailRePayment'", TextView.class);
    view2131297996 = view;
    // The debouncing listener filters out rapid repeated clicks before it forwards the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay_fail_open_order, "field 'mTextPayFailOpenOrder' and method 'onViewClicked'");
    target.mTextPayFailOpenOrder = Utils.castView(view, R.id.text_pay_fail_open_order, "field 'mTextPayFailOpenOrder'", TextView.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPayFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail, "field 'mLlPayFail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPaySuccessMoney = null;
    target.mLlPaySuccess = null;
    target.mTextPayFailRePayment = null;
    target.mTextPayFailOpenOrder = null;
    target.mLlPayFail = null;

    // Removing the listeners means the views no longer reference the binding or the activity.
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
  }
}
