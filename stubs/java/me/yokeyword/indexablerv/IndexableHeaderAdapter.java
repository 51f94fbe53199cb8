// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableHeaderAdapter).
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows placed before the indexed entries, listed in the index bar under index. A non-null
 * indexTitle adds a title row above them.
 */
public abstract class IndexableHeaderAdapter<T> {

    final String mIndex;
    final String mIndexTitle;
    final List<T> mDatas;
    private Runnable mObserver;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.mIndex = index;
        this.mIndexTitle = indexTitle;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /** The view type of these rows; it must differ from other adapters' types. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void notifyDataSetChanged() {
        if (mObserver != null) mObserver.run();
    }

    void setObserver(Runnable observer) {
        this.mObserver = observer;
    }
}
