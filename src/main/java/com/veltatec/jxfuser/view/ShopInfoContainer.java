/*
 * Shop header block that inflates its layout in the attribute constructor and keeps references to
 * the logo, rating, name, info, grade and sale count views for callers to fill. It can also fade
 * all six views together.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatec.jxfuser.R;

public class ShopInfoContainer extends RelativeLayout {
    public TextView scoreView,
            infoView,
            nameView,
            countView;
    public RatingStarView ratingView;
    public ImageView logoView;


    public ShopInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_shop_info, this);
        logoView = findViewById(R.id.img_logo);
        ratingView = findViewById(R.id.rsv_score);
        nameView = findViewById(R.id.tv_name);
        infoView = findViewById(R.id.tv_info);
        scoreView = findViewById(R.id.tv_grade);
        countView = findViewById(R.id.tv_sale_count);
    }

    /**
     * Does not inflate, so every view field stays null and setWgAlpha would throw.
     */
    public ShopInfoContainer(Context context) {
        super(context);
    }

    /**
     * Applies the same alpha to each of the six views, for example 0.5 for half transparency.
     */
    public void setWgAlpha(float alpha) {
        logoView.setAlpha(alpha);
        ratingView.setAlpha(alpha);
        nameView.setAlpha(alpha);
        infoView.setAlpha(alpha);
        scoreView.setAlpha(alpha);
        countView.setAlpha(alpha);
    }


}
