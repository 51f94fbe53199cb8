/*
 * Binds the five SurpriseBlindBoxActivity view fields to views found by id under the given root,
 * and clears them again on unbind.
 */
package com.veltatec.jxfuser.ui.main.blind_box;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.utils.barrage.BarrageView;

public class SurpriseBlindBoxActivity_ViewBinding implements Unbinder {
    private SurpriseBlindBoxActivity target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails with the quoted field name when the id
     * is missing or the view has another type.
     */
    public SurpriseBlindBoxActivity_ViewBinding(SurpriseBlindBoxActivity target, View source) {
        this.target = target;

        target.activity_rules_tv = Utils.findRequiredViewAsType(source, R.id.activity_rules_tv, "field 'activity_rules_tv'", TextView.class);
        target.my_prize_tv = Utils.findRequiredViewAsType(source, R.id.my_prize_tv, "field 'my_prize_tv'", TextView.class);
        target.surprise_blind_box_rv = Utils.findRequiredViewAsType(source, R.id.surprise_blind_box_rv, "field 'surprise_blind_box_rv'", RecyclerView.class);
        target.surprise_blind_box_num = Utils.findRequiredViewAsType(source, R.id.surprise_blind_box_num, "field 'surprise_blind_box_num'", TextView.class);
        target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.mBarrageView, "field 'mBarrageView'", BarrageView.class);
    }

    /**
     * Works once per binding. It drops the target first, so a second call throws
     * IllegalStateException; it then nulls each field so the activity stops holding the views.
     */
    @Override
    public void unbind() {
        SurpriseBlindBoxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_rules_tv = null;
        target.my_prize_tv = null;
        target.surprise_blind_box_rv = null;
        target.surprise_blind_box_num = null;
        target.mBarrageView = null;
    }
}
