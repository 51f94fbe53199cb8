/*
 * Assigns the four @BindView fields of ShopCarActivity to the views with their ids inside the
 * given source view; findRequiredViewAsType fails at construction if a view is missing or has
 * another type. unbind nulls those fields and clears the stored target.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
    private ShopCarActivity target;

    public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.stateview, "field 'stateView'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.titlebar_root = Utils.findRequiredViewAsType(source, R.id.titlebar_root, "field 'titlebar_root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShopCarActivity target = this.target;
        // A second call to unbind finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.stateView = null;
        target.refreshLayout = null;
        target.titlebar_root = null;
    }
}
