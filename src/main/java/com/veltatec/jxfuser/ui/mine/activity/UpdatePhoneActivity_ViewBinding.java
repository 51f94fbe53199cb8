/*
 * Connects UpdatePhoneActivity to its layout. The constructor finds each required view under
 * source, casts it and stores it in the activity's fields. It also routes clicks on the get-code
 * and save text views to the activity's single onViewClicked handler. unbind reverses this once,
 * clearing the fields and detaching both click listeners.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener from the get-code view after the activity's
   * field has been nulled.
   */
  private View viewPhoneGetCode;

  private View viewPhoneSave;

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEditNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEditNewPhone'", EditText.class);
    target.mEditPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_update_phone_code, "field 'mEditPhoneCode'", EditText.class);
    // Looked up as a plain View first because the same reference is cast into the field, kept for
    // unbind and given the listener. The text names both uses for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_update_phone_get_code, "field 'mTextPhoneGetCode' and method 'onViewClicked'");
    target.mTextPhoneGetCode = Utils.castView(view, R.id.tv_update_phone_get_code, "field 'mTextPhoneGetCode'", TextView.class);
    viewPhoneGetCode = view;
    // Both listeners forward to the same onViewClicked, so the activity must tell the two views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_phone_save, "field 'mTextPhoneSave' and method 'onViewClicked'");
    target.mTextPhoneSave = Utils.castView(view, R.id.tv_update_phone_save, "field 'mTextPhoneSave'", TextView.class);
    viewPhoneSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A second call throws here instead of clearing again; target is nulled right after, so any
    // later call lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNewPhone = null;
    target.mEditPhoneCode = null;
    target.mTextPhoneGetCode = null;
    target.mTextPhoneSave = null;

    viewPhoneGetCode.setOnClickListener(null);
    viewPhoneGetCode = null;
    viewPhoneSave.setOnClickListener(null);
    viewPhoneSave = null;
  }
}
