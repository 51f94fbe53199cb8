/*
 * Connects the activity's annotated view fields to views in the given layout root, and clears them
 * again. The constructor looks up each id and casts the view to the field's type. unbind nulls
 * every field and the target, dropping the activity's references to the views, and can run only
 * once.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

// view绑定器
public class ChoiceAddressActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ChoiceAddressActivity target;

    public ChoiceAddressActivity_ViewBinding(ChoiceAddressActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the
        // view has another type; the description string only feeds that message.
        target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditText'", EditText.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
        target.choice_address = Utils.findRequiredViewAsType(source, R.id.choice_address, "field 'choice_address'", LinearLayout.class);
        target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
        target.no_search_data_iv = Utils.findRequiredViewAsType(source, R.id.no_search_data_iv, "field 'no_search_data_iv'", ImageView.class);
        target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChoiceAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity sees null.
        target.magic = null;
        target.mCardView = null;
        target.mEditText = null;
        target.smart = null;
        target.stickyLayout = null;
        target.mRecyclerView = null;
        target.mRecyclerView2 = null;
        target.choice_address = null;
        target.no_data_ll = null;
        target.no_data_tv = null;
        target.no_search_data_iv = null;
        target.clear_iv = null;
    }
}
