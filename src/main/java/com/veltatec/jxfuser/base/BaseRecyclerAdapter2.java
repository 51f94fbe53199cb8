package com.veltatec.jxfuser.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.jxfuser.utils.ViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over dataList, one layout (getLayoutId()) for every item. Subclasses fill
 * an item in bindItem(holder, position) and read the item from dataList. The context comes from
 * the constructor or, when none was given, from the parent view of the first holder.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseRecyclerAdapter2<T>.ViewHolder> {

    protected Context context;
    protected List<T> dataList;
    private ViewListener viewListener;

    public BaseRecyclerAdapter2(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter2(List<T> dataList) {
        this(null, dataList);
    }

    public BaseRecyclerAdapter2(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
    }

    /** The item layout. */
    public abstract int getLayoutId();

    /** Fills the item at position; the item is dataList.get(position). */
    protected abstract void bindItem(ViewHolder holder, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (viewListener != null) holder.itemView.setOnClickListener(holder);
        bindItem(holder, position);
        if (itemClickListener != null) holder.itemView.setOnClickListener(v -> {
            holder.onClick(v);
            itemClickListener.onViewSelected(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    /** Replaces the list (null becomes empty) and redraws. */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setData(List<T> dataList) {
        setDataList(dataList);
    }

    /** Receives the taps on a whole row and on the views a holder registered with addClickView. */
    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        notifyDataSetChanged();
    }

    /** Holds one item view and caches the child views looked up by id. */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <E extends View> E getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (E) view;
        }

        public <E extends View> E findView(int id) {
            return getView(id);
        }

        public View getItemView() {
            return itemView;
        }

        public ImageView getImageView(int id) {
            return getView(id);
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            if (textView != null) textView.setText(text);
            return this;
        }

        public ViewHolder setText3(int id, CharSequence text) {
            return setText(id, text);
        }

        public ViewHolder setImageResource(int id, int resId) {
            ImageView imageView = getView(id);
            if (imageView != null) imageView.setImageResource(resId);
            return this;
        }

        /** A click on view goes to the adapter's ViewListener with this holder's position. */
        public ViewHolder addClickView(View view) {
            view.setOnClickListener(v -> {
                if (viewListener != null) viewListener.onViewSelected(v, getAdapterPosition());
            });
            return this;
        }

        /** A view given this holder as its click listener reports like addClickView. */
        @Override
        public void onClick(View v) {
            if (viewListener != null) viewListener.onViewSelected(v, getAdapterPosition());
        }
    }

    /** The item at position in dataList. */
    public T getItem(int position) {
        return dataList.get(position);
    }

    private ViewListener itemClickListener;

    /** A tap on a whole row goes to listener with the row's position. */
    public void setOnItemClickListener(ViewListener listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }
}
