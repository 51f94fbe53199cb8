package com.veltatec.jxfuser.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltatec.jxfuser.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over mDataList with one item layout. getView recycles rows through
 * utils.ViewHolder and hands each row and its item to convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mDataList;
    protected int layoutRes;

    public BaseListAdapter(Context context, List<T> dataList, int layoutRes) {
        this.context = context;
        this.mDataList = dataList != null ? dataList : new ArrayList<T>();
        this.layoutRes = layoutRes;
    }

    /** Fills one row with its item. */
    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(position, convertView, parent, layoutRes);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
