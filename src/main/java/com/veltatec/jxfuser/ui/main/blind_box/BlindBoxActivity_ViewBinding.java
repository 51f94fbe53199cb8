/*
 * Connects BlindBoxActivity's @BindView fields to the views of a layout. The constructor looks up
 * each id inside the source view and stores the result on the target, and unbind clears the same
 * fields. Field names and types here must match the activity's declarations.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class BlindBoxActivity_ViewBinding implements Unbinder {
  private BlindBoxActivity target;

  /**
   * Each findRequiredViewAsType throws an exception that names the field if the id is absent or
   * the view has another type, so a missing view shows up at bind time.
   */
  public BlindBoxActivity_ViewBinding(BlindBoxActivity target, View source) {
    this.target = target;

    target.activity_rules_tv = Utils.findRequiredViewAsType(source, R.id.activity_rules_tv, "field 'activity_rules_tv'", TextView.class);
    target.my_prize_tv = Utils.findRequiredViewAsType(source, R.id.my_prize_tv, "field 'my_prize_tv'", TextView.class);
    target.blind_box_rv = Utils.findRequiredViewAsType(source, R.id.blind_box_rv, "field 'blind_box_rv'", RecyclerView.class);
    target.blind_box_exchange = Utils.findRequiredViewAsType(source, R.id.blind_box_exchange, "field 'blind_box_exchange'", ImageView.class);
    target.blind_box_random_selection = Utils.findRequiredViewAsType(source, R.id.blind_box_random_selection, "field 'blind_box_random_selection'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  /**
   * A second call throws, because target is cleared by the first; after unbinding, all the
   * activity's bound view fields are null.
   */
  @Override
  public void unbind() {
    BlindBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_rules_tv = null;
    target.my_prize_tv = null;
    target.blind_box_rv = null;
    target.blind_box_exchange = null;
    target.blind_box_random_selection = null;
    target.view1 = null;
  }
}
