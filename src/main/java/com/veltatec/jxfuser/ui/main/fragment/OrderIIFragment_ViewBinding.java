/*
 * Fills OrderIIFragment's state view, tab layout and pager fields from its inflated layout by id
 * and type, throwing if any is missing. unbind nulls them again and refuses a second call.
 */
package com.veltatec.jxfuser.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.NoScrollViewPager;

public class OrderIIFragment_ViewBinding implements Unbinder {
    private OrderIIFragment target;

    @UiThread
    public OrderIIFragment_ViewBinding(OrderIIFragment target, View source) {
        this.target = target;

        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderIIFragment target = this.target;
        // Only a previous unbind leaves target null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no listeners to detach, nulling these fields is enough to release the fragment's
        // hold on the destroyed views.
        target.stateView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
