/*
 * Binds the address-picking activity's views. The constructor looks up each required view by id
 * under source, casts it and stores it in the matching activity field. It also attaches debounced
 * click listeners on the city label and the search box, both calling onViewClicked. unbind clears
 * those fields, detaches both listeners and drops the activity reference.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

public class AddressSelectedActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind sees that and throws.
     */
    private AddressSelectedActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewTextSelectedCity;
    private View viewEditSearch;

    public AddressSelectedActivity_ViewBinding(AddressSelectedActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type fails here, and the quoted text names the
        // field in the error.
        target.mIvSelectCity = Utils.findRequiredViewAsType(source, R.id.iv_select_city, "field 'mIvSelectCity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_selected_city, "field 'mTextSelectedCity' and method 'onViewClicked'");
        target.mTextSelectedCity = Utils.castView(view, R.id.tv_selected_city, "field 'mTextSelectedCity'", TextView.class);
        viewTextSelectedCity = view;
        // DebouncingOnClickListener drops quick repeat taps, so onViewClicked runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onViewClicked'");
        target.mEditSearch = Utils.castView(view, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        viewEditSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'mRvResult'", RecyclerView.class);
        target.mLlSelectedMain = Utils.findRequiredViewAsType(source, R.id.ll_selected_main, "field 'mLlSelectedMain'", RelativeLayout.class);
        target.mRefreshLayoutSearch = Utils.findRequiredViewAsType(source, R.id.refresh_layout_search, "field 'mRefreshLayoutSearch'", SmartRefreshLayout.class);
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", RecyclerView.class);
        target.mLlSelectedSearch = Utils.findRequiredViewAsType(source, R.id.ll_selected_search, "field 'mLlSelectedSearch'", LinearLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddressSelectedActivity target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelectCity = null;
        target.mTextSelectedCity = null;
        target.mEditSearch = null;
        target.mMap = null;
        target.mRvResult = null;
        target.mLlSelectedMain = null;
        target.mRefreshLayoutSearch = null;
        target.mRvSearch = null;
        target.mLlSelectedSearch = null;
        target.ivLocation = null;

        // Removing the listeners stops the views from keeping the activity reachable through these
        // anonymous classes.
        viewTextSelectedCity.setOnClickListener(null);
        viewTextSelectedCity = null;
        viewEditSearch.setOnClickListener(null);
        viewEditSearch = null;
    }
}
