/*
 * Shows every adapter item as a plain child of a vertical LinearLayout, with no scrolling and no
 * view recycling. setAdapter and refresh both clear all children, re-add the footer when it is
 * enabled, and then call addItemViews. addItemViews wraps each new adapter view in its own
 * vertical LinearLayout and inserts it ahead of the footer. Item click listeners are attached only
 * if clickEnabled is true when the items are built.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class NestListView extends LinearLayout {
    private NestItemClickListener itemClickListener;


    private BaseAdapter adapter;
    /**
     * Read only in addItemViews, so changing it affects only items built afterwards.
     */
    private boolean clickEnabled; //控制单个item的点击响应效果
    private View footerView;
    /**
     * When true, the last child is taken to be the footer, and item views are inserted before it.
     */
    boolean footerEnabled = false;

    /**
     * listview的条目点击事件
     */
    public interface NestItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, Object object);
    }


    public NestListView(Context context) {
        super(context);
        initAttrs(null);
    }

    public NestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }


    public void initAttrs(AttributeSet attrs) {
        setOrientation(VERTICAL);
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * 添加条目到listview
     */
    public void addItemViews() {
        // Children already present count as items built earlier, so only adapter positions past
        // them are added. For example, 3 items plus a footer make 4 children, so start is 3, and
        // an adapter count of 5 adds positions 3 and 4. An adapter must already be set.
        int start_index = getChildCount();
        if (footerEnabled) {
            start_index--;//排掉footerView
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        for (int i = start_index; i < adapter.getCount(); i++) {

            final LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setLayoutParams(layoutParams);
            itemLayout.setOrientation(LinearLayout.VERTICAL);

            final int position = i;
            // A null convertView makes the adapter build a fresh view for every position.
            View view = adapter.getView(i, null, null);
            if (clickEnabled) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            // The listener receives the wrapper layout rather than the adapter's
                            // view, and the item is looked up again at click time.
                            itemClickListener.onItemClick(NestListView.this, itemLayout, position, adapter.getItem(position));
                        }
                    }
                });
            }
            itemLayout.addView(view);
            // Inserting at index i keeps the footer as the last child.
            addView(itemLayout, i);
        }
    }

    /**
     * 清除当前条目并重新添加条目
     */
    public void refresh() {
        removeAllViews();
        if (footerEnabled) {
            addView(footerView);
        }
        addItemViews();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (footerEnabled) {
            addView(footerView);
        }
        addItemViews();
    }


    public void setFooterViewListener(OnClickListener listener) {
        if (footerView != null) {
            footerView.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(NestItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
