// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableLayout).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list of header rows followed by the adapter's entries grouped under their pinyin initial
 * (A–Z, then "#"), with an index bar on the right that scrolls to a group when touched.
 */
public class IndexableLayout extends FrameLayout {

    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mCenterOverlay;
    private IndexableAdapter mIndexableAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private int mCompareMode = MODE_FAST;
    private final List<Row> mRows = new ArrayList<>();
    private final RealAdapter mRealAdapter = new RealAdapter();

    private static final class Row {
        int type;
        String title;
        Object data;
        int originalIndex = -1;
        IndexableHeaderAdapter header;
    }

    private final Runnable mObserver = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        mRecy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mIndexableAdapter != null) mIndexableAdapter.setObserver(null);
        mIndexableAdapter = adapter;
        adapter.setObserver(mObserver);
        if (mRecy.getLayoutManager() == null) mRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecy.setAdapter(mRealAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        adapter.setObserver(mObserver);
        rebuild();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** Shows the touched index letter in a box in the middle of the layout. */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) return;
        float density = getResources().getDisplayMetrics().density;
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(40);
        mCenterOverlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC555555);
        bg.setCornerRadius(8 * density);
        mCenterOverlay.setBackground(bg);
        int size = (int) (70 * density);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    private void rebuild() {
        mRows.clear();
        List<String> indexes = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            if (header.mIndex != null) {
                indexes.add(header.mIndex);
                positions.add(mRows.size());
            }
            if (header.mIndexTitle != null) {
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = header.mIndexTitle;
                mRows.add(title);
            }
            for (Object d : header.mDatas) {
                Row r = new Row();
                r.type = header.getItemViewType();
                r.data = d;
                r.header = header;
                mRows.add(r);
            }
        }
        List<?> datas = mIndexableAdapter != null ? mIndexableAdapter.getItems() : null;
        if (datas != null) {
            Map<String, List<Row>> groups = new LinkedHashMap<>();
            final Map<Row, String> pinyins = new java.util.HashMap<>();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity e = (IndexableEntity) datas.get(i);
                if (e == null) continue;
                String by = e.getFieldIndexBy();
                String pinyin = by == null ? "" : Pinyin.toPinyin(by, "").toUpperCase(Locale.ROOT);
                e.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                Row r = new Row();
                r.type = TYPE_CONTENT;
                r.data = e;
                r.originalIndex = i;
                pinyins.put(r, pinyin);
                List<Row> g = groups.get(letter);
                if (g == null) {
                    g = new ArrayList<>();
                    groups.put(letter, g);
                }
                g.add(r);
            }
            List<String> letters = new ArrayList<>(groups.keySet());
            if (mCompareMode != MODE_NONE) {
                Collections.sort(letters, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        if (a.equals(b)) return 0;
                        if (a.equals("#")) return 1;
                        if (b.equals("#")) return -1;
                        return a.compareTo(b);
                    }
                });
            }
            for (String letter : letters) {
                List<Row> g = groups.get(letter);
                if (mCompareMode == MODE_ALL_LETTERS) {
                    Collections.sort(g, new Comparator<Row>() {
                        @Override
                        public int compare(Row a, Row b) {
                            return pinyins.get(a).compareTo(pinyins.get(b));
                        }
                    });
                }
                indexes.add(letter);
                positions.add(mRows.size());
                // In this stub, each group's title is an ordinary row that scrolls away with the
                // list. The library's IndexableLayout, by default, also keeps the current group's
                // title pinned at the top.
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = letter;
                mRows.add(title);
                mRows.addAll(g);
            }
        }
        mIndexBar.setIndexes(indexes, positions);
        mRealAdapter.notifyDataSetChanged();
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager lm = mRecy.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else if (lm != null) {
            lm.scrollToPosition(position);
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mIndexableAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mIndexableAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        IndexableAdapter.OnItemContentClickListener listener =
                                mIndexableAdapter.getOnItemContentClickListener();
                        Row row = mRows.get(position);
                        if (listener != null) listener.onItemClick(v, row.originalIndex, position, row.data);
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) return header.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mIndexableAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mIndexableAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            } else {
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    /** The letters on the right; touching one scrolls the list to its group. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> indexes = new ArrayList<>();
        private List<Integer> positions = new ArrayList<>();
        private final float itemHeight;
        private final int barWidth;

        IndexBar(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            paint.setTextSize(12 * density);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            itemHeight = 16 * density;
            barWidth = (int) (20 * density);
        }

        void setIndexes(List<String> indexes, List<Integer> positions) {
            this.indexes = indexes;
            this.positions = positions;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(barWidth, (int) (itemHeight * indexes.size()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < indexes.size(); i++) {
                float cy = itemHeight * i + itemHeight / 2;
                canvas.drawText(indexes.get(i), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) return false;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mCenterOverlay != null) mCenterOverlay.setVisibility(GONE);
                return true;
            }
            int i = (int) (event.getY() / itemHeight);
            i = Math.max(0, Math.min(i, indexes.size() - 1));
            scrollToRow(positions.get(i));
            if (mCenterOverlay != null) {
                mCenterOverlay.setText(indexes.get(i));
                mCenterOverlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
