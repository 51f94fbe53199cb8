/*
 * Connects VerifyActivity to its layout by finding four required views under source, casting each
 * and storing it in the activity's fields. No click listeners are set here because the activity
 * subscribes to clicks itself with RxView. unbind clears those fields once and throws if it is
 * called again.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  public VerifyActivity_ViewBinding(VerifyActivity target, View source) {
    this.target = target;

    target.getCodeView = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeView'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_next_tv, "field 'cancelView'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // target is nulled just below, so a repeated unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeView = null;
    target.mEditCode = null;
    target.cancelView = null;
    target.mobile_tv = null;
  }
}
