// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter).
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Rows are laid out group by group: an optional header, the group's children, an optional footer.
 * Layouts come from getHeaderLayout/getChildLayout/getFooterLayout.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    private int countGroupItem(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) count++;
        if (hasFooter(groupPosition)) count++;
        return count;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) count += countGroupItem(i);
        return count;
    }

    /** The group holding adapter position, or -1. */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            if (position < count) return i;
        }
        return -1;
    }

    private int groupStart(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) count += countGroupItem(i);
        return count;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for an adapter position. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        if (group < 0) return TYPE_CHILD;
        int offset = position - groupStart(group);
        if (hasHeader(group) && offset == 0) return TYPE_HEADER;
        if (hasFooter(group) && offset == countGroupItem(group) - 1) return TYPE_FOOTER;
        return TYPE_CHILD;
    }

    private int childPositionFor(int group, int position) {
        int offset = position - groupStart(group);
        return hasHeader(group) ? offset - 1 : offset;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) layout = getHeaderLayout(viewType);
        else if (viewType == TYPE_FOOTER) layout = getFooterLayout(viewType);
        else layout = getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder h = (BaseViewHolder) holder;
        final int group = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(h, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(h, group);
        } else {
            final int child = childPositionFor(group, position);
            onBindChildViewHolder(h, group, child);
            // Only child rows get a click listener in this stub; the library also offers header
            // and footer click listeners.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChildClickListener == null) return;
                    int pos = h.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    int g = getGroupPositionForPosition(pos);
                    mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, h, g, childPositionFor(g, pos));
                }
            });
        }
    }
}
