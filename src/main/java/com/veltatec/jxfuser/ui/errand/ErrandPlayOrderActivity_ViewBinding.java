/*
 * Butter Knife binding for ErrandPlayOrderActivity: the constructor fills back_rl, details_tv,
 * arrows_top and cl2 from source by id, casting each to its declared type. unbind nulls them
 * again, so the activity holds no views after teardown.
 */
package com.veltatec.jxfuser.ui.errand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class ErrandPlayOrderActivity_ViewBinding implements Unbinder {
  private ErrandPlayOrderActivity target;

  public ErrandPlayOrderActivity_ViewBinding(ErrandPlayOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.details_tv = Utils.findRequiredViewAsType(source, R.id.details_tv, "field 'details_tv'", TextView.class);
    target.arrows_top = Utils.findRequiredViewAsType(source, R.id.arrows_top, "field 'arrows_top'", ImageView.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ErrandPlayOrderActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rl = null;
    target.details_tv = null;
    target.arrows_top = null;
    target.cl2 = null;
  }
}
