/*
 * Connects the invite-log screen's fields to its layout. The constructor looks up eight views in
 * the given root by id and stores them on the activity, and unbind() clears them again. Binding
 * must happen before the activity reads these fields, and after unbind they are all null.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class MyInviteLogActivity_ViewBinding implements Unbinder {
  private MyInviteLogActivity target;

  public MyInviteLogActivity_ViewBinding(MyInviteLogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted text names the field in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    target.countView1 = Utils.findRequiredViewAsType(source, R.id.countView1, "field 'countView1'", TextView.class);
    // emptyView2 is bound as a plain View, so no type check applies to it.
    target.emptyView2 = Utils.findRequiredView(source, R.id.emptyView2, "field 'emptyView2'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MyInviteLogActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.countView = null;
    target.countView1 = null;
    target.emptyView2 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHead = null;
  }
}
