/*
 * Assigns CityListActivity's six view fields from a source view, and routes clicks on the search
 * label to onViewClicked through a debouncing listener. unbind reverses both steps. It may run
 * only once per binding, because it throws once target is already null.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.ClearEditText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.view.IndexLayout;

public class CityListActivity_ViewBinding implements Unbinder {
    private CityListActivity target;

    /**
     * Kept only so that unbind can remove the click listener again.
     */
    private View clickedView;

    public CityListActivity_ViewBinding(CityListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in the message, when the id is missing or
        // the view has another type.
        target.mEditSearchCity = Utils.findRequiredViewAsType(source, R.id
                .et_search_city, "field 'mEditSearchCity'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_city_search,
                "field 'mTextCitySearch' and method 'onViewClicked'");
        target.mTextCitySearch = Utils.castView(view, R.id.tv_city_search, "field 'mTextCitySearch'", TextView
                .class);
        clickedView = view;
        // Debouncing drops rapid repeat taps, so a double tap on the cancel label calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRvCityList = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRvCityList'",
                RecyclerView.class);
        target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout,
                "field 'mIndexLayout'", IndexLayout.class);
        target.mRvSearchCity = Utils.findRequiredViewAsType(source, R.id
                .rv_search_city, "field 'mRvSearchCity'", RecyclerView.class);
        target.mRlIndex = Utils.findRequiredViewAsType(source, R.id.rl_city_index,
                "field 'mRlIndex'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        CityListActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSearchCity = null;
        target.mTextCitySearch = null;
        target.mRvCityList = null;
        target.mIndexLayout = null;
        target.mRvSearchCity = null;
        target.mRlIndex = null;

        // Clearing the listener stops a late click from reaching onViewClicked on a released
        // activity.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
