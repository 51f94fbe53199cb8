/*
 * Wraps LinearLayoutManager so that a layout pass throwing IndexOutOfBoundsException is logged and
 * abandoned rather than left to propagate. The three constructors pass straight to the matching
 * superclass constructors, and onLayoutChildren is the only overridden method.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that swallows the IndexOutOfBoundsException RecyclerView can throw while
 * laying out after its data changed without a matching notify.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The four-argument form is the one used when the manager is named in XML; the superclass
     * reads its orientation and layout settings from these attributes.
     */
    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the exception is caught, the children stay as the interrupted pass left them, the
        // stack trace goes to standard error, and the call returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
