/*
 * Connects BindPostalCardActivity's four view fields to the matching views under the given root
 * view and routes clicks on the bind button to onViewClicked. unbind clears these links and may be
 * called only once.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class BindPostalCardActivity_ViewBinding implements Unbinder {
  private BindPostalCardActivity target;

  private View sourceView;

  public BindPostalCardActivity_ViewBinding(final BindPostalCardActivity target, View source) {
    this.target = target;

    View view;
    target.mEditCardNo = Utils.findRequiredViewAsType(source, R.id.mEditCardNo, "field 'mEditCardNo'", EditText.class);
    target.mEditCardNo1 = Utils.findRequiredViewAsType(source, R.id.mEditCardNo1, "field 'mEditCardNo1'", EditText.class);
    target.mEditCardNo2 = Utils.findRequiredViewAsType(source, R.id.mEditCardNo2, "field 'mEditCardNo2'", EditText.class);
    // One lookup gives the view for both the mTextBind field and the click handler. It is kept in
    // sourceView so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.mTextBind, "field 'mTextBind' and method 'onViewClicked'");
    target.mTextBind = Utils.castView(view, R.id.mTextBind, "field 'mTextBind'", TextView.class);
    sourceView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap does not send the card request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPostalCardActivity target = this.target;
    // A second call finds target already null and throws, so only the first unbind clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCardNo = null;
    target.mEditCardNo1 = null;
    target.mEditCardNo2 = null;
    target.mTextBind = null;

    // Removing the listener drops the last hold this binding has on the activity, through the
    // target captured by the click handler.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
