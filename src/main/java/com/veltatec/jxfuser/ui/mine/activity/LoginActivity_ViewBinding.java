/*
 * Butter Knife view binding for LoginActivity. The constructor assigns the eight annotated fields
 * from the inflated layout, and unbind nulls them.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has another
    // type. Whichever language layout getLayoutId picks must therefore carry all eight ids.
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.e_6, "field 'mEditCode'", EditText.class);
    target.getCodeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'getCodeView'", TextView.class);
    target.agreeView = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'agreeView'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'iconView'", ImageView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.e_phone, "field 'phoneView'", EditText.class);
    target.loginView = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginView'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than passing silently. The target is cleared first, so the
    // binding no longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCode = null;
    target.getCodeView = null;
    target.agreeView = null;
    target.cbAgreement = null;
    target.iconView = null;
    target.phoneView = null;
    target.loginView = null;
    target.ivBack = null;
  }
}
