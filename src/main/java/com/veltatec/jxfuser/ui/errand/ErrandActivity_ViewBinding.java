/*
 * Butter Knife binding for ErrandActivity: the constructor looks up each annotated view by id in
 * source and assigns it to the activity, and unbind clears those fields again.
 */
package com.veltatec.jxfuser.ui.errand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ErrandActivity_ViewBinding implements Unbinder {
  private ErrandActivity target;

  public ErrandActivity_ViewBinding(ErrandActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent, and the quoted text names the field in that error.
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.place_order_tv = Utils.findRequiredViewAsType(source, R.id.place_order_tv, "field 'place_order_tv'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.title, "field 'view'");
  }

  @Override
  public void unbind() {
    ErrandActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.place_order_tv = null;
    target.view = null;
  }
}
