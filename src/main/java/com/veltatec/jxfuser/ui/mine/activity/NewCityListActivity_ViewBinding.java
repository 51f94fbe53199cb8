/*
 * Binds the city-list screen's views by resource id into fields of NewCityListActivity and clears
 * them again. The constructor fills six fields from the given root view. unbind nulls the same
 * fields and may run only once.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilerio.myutils.view.ClearEditText;

import me.yokeyword.indexablerv.IndexableLayout;
import com.veltatec.jxfuser.R;

public class NewCityListActivity_ViewBinding implements Unbinder {
    private NewCityListActivity target;

    /**
     * Each lookup is required. A missing id, or a view of the wrong type, makes the Utils call
     * throw, and the quoted field name appears in the error message.
     */
    public NewCityListActivity_ViewBinding(NewCityListActivity target, View source) {
        this.target = target;
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.mEditSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'mEditSearchCity'", ClearEditText.class);
        target.mTextCitySearch = Utils.findRequiredViewAsType(source, R.id.tv_city_search, "field 'mTextCitySearch'", TextView.class);
        target.noSearchTv = Utils.findRequiredViewAsType(source, R.id.no_search_tv, "field 'noSearchTv'", TextView.class);
        target.mRvSearchCity = Utils.findRequiredViewAsType(source, R.id.rv_search_city, "field 'mRvSearchCity'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewCityListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a second unbind hits the check above and throws
        // instead of clearing the fields twice.
        this.target = null;
        target.indexableLayout = null;
        target.mEditSearchCity = null;
        target.mTextCitySearch = null;
        target.noSearchTv = null;
        target.mRvSearchCity = null;
        target.ivBack = null;
    }
}
