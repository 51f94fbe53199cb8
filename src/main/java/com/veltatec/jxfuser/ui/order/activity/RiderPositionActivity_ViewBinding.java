/*
 * Butter Knife binding that assigns the activity's map view from R.id.map_rider. unbind clears the
 * field and throws if it is called a second time.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.veltatec.jxfuser.R;

public class RiderPositionActivity_ViewBinding implements Unbinder {
  private RiderPositionActivity target;

  public RiderPositionActivity_ViewBinding(RiderPositionActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or if the view there is not a MapView.
    target.mMapRider = Utils.findRequiredViewAsType(source, R.id.map_rider, "field 'mMapRider'", MapView.class);
  }

  @Override
  public void unbind() {
    RiderPositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapRider = null;
  }
}
