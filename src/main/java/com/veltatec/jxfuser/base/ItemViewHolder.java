/*
 * Gives typed access to the child views of one RecyclerView item: every lookup goes through
 * getView, which keeps found views in a per-holder SparseArray keyed by id.
 */
package com.veltatec.jxfuser.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The holder of BaseRecyclerAdapter: one item view and its child views, cached by id. */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id stores null, which the next get treats as absent, so that id is
            // searched again on every call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (E) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        // An id not in the layout leaves setText doing nothing.
        if (textView != null) textView.setText(text);
        return this;
    }
}
