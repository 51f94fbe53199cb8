/*
 * Connects AccountActivity's four annotated fields to the views under a given root and sends a
 * click on any of them to onViewClicked. The constructor looks up each view by id and, when one is
 * missing or of the wrong type, fails with the quoted field and method description. The clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears the fields and
 * listeners once and throws if it is called a second time.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.TitleLayout;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AccountActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners it attached.
   */
  private View avatarView;

  private View updateAvatarView;

  private View nicknameView;

  private View phoneView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup both fills the field and supplies the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.mIvAvatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.mIvAvatar, "field 'mIvAvatar'", RoundedImageView.class);
    avatarView = view;
    // The click is debounced, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlUpdateAvatar, "field 'mLlUpdateAvatar' and method 'onViewClicked'");
    target.mLlUpdateAvatar = Utils.castView(view, R.id.mLlUpdateAvatar, "field 'mLlUpdateAvatar'", LinearLayout.class);
    updateAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTlNickname, "field 'mTlNickname' and method 'onViewClicked'");
    target.mTlNickname = Utils.castView(view, R.id.mTlNickname, "field 'mTlNickname'", TitleLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTlPhone, "field 'mTlPhone' and method 'onViewClicked'");
    target.mTlPhone = Utils.castView(view, R.id.mTlPhone, "field 'mTlPhone'", TitleLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mLlUpdateAvatar = null;
    target.mTlNickname = null;
    target.mTlPhone = null;

    // Removing the listeners drops the views' references to the activity after it is unbound.
    avatarView.setOnClickListener(null);
    avatarView = null;
    updateAvatarView.setOnClickListener(null);
    updateAvatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
