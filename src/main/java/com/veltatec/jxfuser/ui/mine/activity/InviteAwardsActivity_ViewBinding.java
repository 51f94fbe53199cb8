/*
 * Assigns InviteAwardsActivity's eight view fields from a source view and sets them back to null
 * on unbind. No click listeners are registered here; the activity wires its clicks itself in
 * initPresenter and initListeners. A missing or mistyped view throws during construction, naming
 * the field.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;

public class InviteAwardsActivity_ViewBinding implements Unbinder {
    private InviteAwardsActivity target;

    public InviteAwardsActivity_ViewBinding(InviteAwardsActivity target, View source) {
        this.target = target;

        target.title_tv_right = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
        // Fields declared as plain View use findRequiredView, which skips the type cast.
        target.bottomIvView11 = Utils.findRequiredView(source, R.id.bottomIvView11, "field 'bottomIvView11'");
        target.ivInviteActivityNow = Utils.findRequiredViewAsType(source, R.id.ivInviteActivityNow, "field 'ivInviteActivityNow'", ImageView.class);
        target.ivInviteNow = Utils.findRequiredViewAsType(source, R.id.ivInviteNow, "field 'ivInviteNow'", ImageView.class);
        target.dailyEdition = Utils.findRequiredView(source, R.id.dailyEdition, "field 'dailyEdition'");
        target.activityVersion = Utils.findRequiredView(source, R.id.activityVersion, "field 'activityVersion'");
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'ivQr'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteAwardsActivity target = this.target;
        // A second unbind throws, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object lives on.
        target.title_tv_right = null;
        target.bottomIvView11 = null;
        target.ivInviteActivityNow = null;
        target.ivInviteNow = null;
        target.dailyEdition = null;
        target.activityVersion = null;
        target.tvDesc = null;
        target.ivQr = null;
    }
}
