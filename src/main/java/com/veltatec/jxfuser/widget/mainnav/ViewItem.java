/*
 * One navigation cell inflated from item_main_nav into this FrameLayout, holding a NavLayout, an
 * icon and a title found by id.
 */
package com.veltatec.jxfuser.widget.mainnav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatec.jxfuser.R;

public class ViewItem extends FrameLayout {

    private final NavLayout navLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private NavView.NavData navData;

    public ViewItem(Context context) {
        this(context, null);
    }

    public ViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them and must come after it.
        inflate(context, R.layout.item_main_nav, this);
        this.navLayout = findViewById(R.id.item_nav_layout);
        this.iconView = findViewById(R.id.item_nav_icon);
        this.titleView = findViewById(R.id.item_nav_title);
    }

    public void setNavData(NavView.NavData navData) {
        navData.getId();
        throw null;
    }

    @Override
    public void setSelected(boolean selected) {

        if (selected) {
            navData.getSelectedIndex();
            throw null;
        }
        navData.getId();
        throw null;
    }
}
