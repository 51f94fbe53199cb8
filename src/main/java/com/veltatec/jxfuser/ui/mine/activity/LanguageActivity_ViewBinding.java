/*
 * Butter Knife view binding for LanguageActivity. The constructor fills each annotated field from
 * the inflated view tree. unbind then clears those fields, and it may run only once.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout must contain all five ids.
    target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    target.llChineseView = Utils.findRequiredView(source, R.id.ll_chinese_view, "field 'llChineseView'");
    target.llUyghurView = Utils.findRequiredView(source, R.id.ll_uyghur_view, "field 'llUyghurView'");
    target.uyghurView = Utils.findRequiredViewAsType(source, R.id.uyghur_view, "field 'uyghurView'", ImageView.class);
    target.chineseView = Utils.findRequiredViewAsType(source, R.id.chinese_view, "field 'chineseView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv_right = null;
    target.llChineseView = null;
    target.llUyghurView = null;
    target.uyghurView = null;
    target.chineseView = null;
  }
}
