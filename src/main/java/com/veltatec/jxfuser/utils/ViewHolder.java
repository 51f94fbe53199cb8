/*
 * Gives ListView and GridView adapters a holder that inflates a row once, stores itself in the
 * row's tag, and caches child views by id. `get` either creates a holder for a new row or takes
 * the one already attached to a recycled row and updates its position. The setters return the
 * holder so calls can be chained.
 */
package com.veltatec.jxfuser.utils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilerio.myutils.AppUtils;

/**
 * ListView 或者 GridView 的 Adapter 的通用 ViewHolder 类
 */

public class ViewHolder {
    private View convertView;
    /**
     * Maps view ids to found child views; the cache stays valid across reuse because a holder is
     * never moved to a different row view.
     */
    private SparseArray<View> views;
    private int position;

    public ViewHolder(int position, ViewGroup parent, int layoutId) {
        this.position = position;
        this.views = new SparseArray<>();
        // Inflates with the application context; `attachToRoot` is false, so the parent's layout
        // params apply but the adapter's list adds the row itself.
        convertView = LayoutInflater.from(AppUtils.getAppContext()).inflate(layoutId,
                parent, false);
        convertView.setTag(this);
    }

    /**
     * A recycled `convertView` must have come from this class, since its tag is cast to
     * ViewHolder.
     */
    public static ViewHolder get(int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(position, parent, layoutId);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
            return viewHolder;
        }
    }

    public View getConvertView() {
        return this.convertView;
    }

    public int getPosition() {
        return this.position;
    }

    public <T extends View> T getViewById(int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.convertView.findViewById(id);
            this.views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }


    /**
     * Takes a CharSequence, so styled text such as spans is kept.
     */
    public ViewHolder setText3(int id, CharSequence str) {
        TextView view = this.getViewById(id);
        view.setText(str);
        return this;
    }

    public ViewHolder setText2(int id, String str) {
        TextView view = this.getViewById(id);
        view.setText(str);
        return this;
    }

}
