/*
 * Binds GroupBuyingActivity's eight views from the inflated layout: the state view, title, back
 * button, refresh layout, list, scroll view, header image and title bar. unbind sets them all to
 * null. Each lookup is typed, so a layout that lacks an id or uses a different widget class fails
 * when binding, not on first use.
 */
package com.veltatec.jxfuser.ui.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
    private GroupBuyingActivity activity;

    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity activity, View source) {
        this.activity = activity;
        // The quoted text names the field in the error thrown when the id is missing or the type
        // does not match.
        activity.state_view = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'state_view'", MultiStateView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This view must be a SmartRefreshLayout, because the activity registers its refresh and
        // load-more listener on it.
        activity.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        activity.rvGroupBuy = Utils.findRequiredViewAsType(source, R.id.rv_group_buy, "field 'rvGroupBuy'", RecyclerView.class);
        activity.nestedGroupBuy = Utils.findRequiredViewAsType(source, R.id.nestedGroupBuy, "field 'nestedGroupBuy'", NestedScrollView.class);
        activity.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        activity.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GroupBuyingActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so a repeated unbind throws
        // IllegalStateException.
        this.activity = null;

        // After this the activity's view fields are null, so none of its callbacks may touch them.
        activity.state_view = null;
        activity.tvTitle = null;
        activity.ivBack = null;
        activity.smart = null;
        activity.rvGroupBuy = null;
        activity.nestedGroupBuy = null;
        activity.ivBg = null;
        activity.llTitle = null;
    }
}
