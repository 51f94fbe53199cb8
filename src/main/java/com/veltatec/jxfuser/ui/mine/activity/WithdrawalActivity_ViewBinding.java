/*
 * Connects WithdrawalActivity to its layout. The constructor finds seven required views under
 * source, casts each and stores it in the activity's fields. Clicks on the get-code and confirm
 * views go to the activity's onViewClicked, which tells them apart by view id. unbind runs once,
 * clearing every field and removing both listeners; a second call throws.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been nulled.
   */
  private View viewGetCode;

  private View viewConfirm;

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.mTextWithMoney = Utils.findRequiredViewAsType(source, R.id.tv_withMoney, "field 'mTextWithMoney'", TextView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTextNiceName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mTextNiceName'", TextView.class);
    target.mTextMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTextMobile'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_with_code, "field 'mEditCode'", EditText.class);
    // Looked up as a View first so one reference serves the field cast, the kept copy and the
    // listener. The text names both field and method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTextGetCode' and method 'onViewClicked'");
    target.mTextGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTextGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTextConfirm' and method 'onViewClicked'");
    target.mTextConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTextConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views makes any repeated unbind hit the throw above.
    this.target = null;

    target.mTextWithMoney = null;
    target.mIvHeadImg = null;
    target.mTextNiceName = null;
    target.mTextMobile = null;
    target.mEditCode = null;
    target.mTextGetCode = null;
    target.mTextConfirm = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
