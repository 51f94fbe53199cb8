/*
 * AppCompatImageView subclass that adds no behaviour of its own. Both constructors only pass their
 * arguments on to the superclass.
 */
package com.brilerio.myutils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view used for avatars and thumbnails. */
public class NiceImageView extends AppCompatImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
