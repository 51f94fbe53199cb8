/*
 * Splits a list of PageItem objects into pages of itemsPerPage items and shows each page as a
 * GridView inside a ViewPager, with one indicator image per page. The constructor reads the styled
 * attributes, then inflates the container and sizes the ViewPager from them; setData must be
 * called afterwards to build the pages. Every page's GridPageAdapter reads the same shared list
 * and maps its local positions to list indices by its page number. currentPage is kept up to date
 * by the page-change listeners and is used to turn a click's local position back into a list index
 * for the outer listener.
 */
package com.veltatec.jxfuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilerio.myutils.DensityUtils;
import com.veltatec.jxfuser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带页数指示器的分页GridView
 */
public class PageGridView<T extends PageGridView.PageItem> extends FrameLayout {
    private Context context;

    private LayoutInflater inflater;
    private View rootView;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    private List<T> datas;
    private List<View> pageViews;

    /**
     * Columns per page grid; with the default page size of 8, 4 columns fill 2 rows.
     */
    private int columns = 0;
    private int itemsPerPage;
    private int pageCount;
    /**
     * Index of the page last reported as selected. It is used both to move the highlighted dot and
     * to compute click indices.
     */
    private int currentPage = 0;


    private boolean showIndicator;
    private int selectedIndicatorRes;
    private int indicatorRes;

    private int itemLayoutRes;
    private int gravity;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * -1 marks an unset uniform padding, in which case the four side paddings apply.
     */
    private int padding;

    private int backgroundColor;
    private int backgroundRes;

    private int innerPadding;

    private ItemClickListener itemClickListener;


    public PageGridView(Context context) {
        this(context, null, 0);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 读取自定义属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by their index in the PageGridView styleable, so each index must match
        // that attribute's position in the declared order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageGridView);

        // Defaults are 8 items per page, 4 columns, indicator shown, and gravity 1, which initView
        // treats as centered.
        itemsPerPage = array.getInteger(10, 8);
        columns = array.getInteger(9, 4);

        showIndicator = array.getBoolean(7, true);
        selectedIndicatorRes = array.getResourceId(11, R.drawable.page_indicator_selected);
        indicatorRes = array.getResourceId(12, R.drawable.page_indicator_normal);
        itemLayoutRes = array.getResourceId(8, R.layout.gridview_item_icon_text);
        gravity = array.getInt(1, 1);
        paddingLeft = array.getDimensionPixelOffset(4, 0);
        paddingRight = array.getDimensionPixelOffset(5, 0);
        paddingTop = array.getDimensionPixelOffset(6, 0);
        paddingBottom = array.getDimensionPixelOffset(3, 0);
        padding = array.getDimensionPixelOffset(2, -1);
        // A color default of -1 is opaque white as an ARGB int.
        backgroundColor = array.getColor(0, -1);
        backgroundRes = array.getResourceId(13, android.R.color.white);

        innerPadding = array.getDimensionPixelOffset(14, 0);

        array.recycle();
    }

    /**
     * 初始化容器View
     *
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this FrameLayout; the ViewPager and the indicator row
        // are looked up inside it.
        rootView = inflater.inflate(R.layout.page_view, this, true);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_grid);
        viewPager.setBackgroundResource(backgroundRes);
        viewPager.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);

        RelativeLayout.LayoutParams viewPagerLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Inflated only to read its layout height; this view is never added.
        View itemView = inflater.inflate(itemLayoutRes, this, false);
        // Float division rounds partial rows up; for example, 10 items in 4 columns give 2.5, so 3
        // rows.
        int rows = (int) Math.ceil((float) itemsPerPage / columns); //行数
        // The item layout root needs a fixed height, since match_parent and wrap_content are
        // negative constants. For example, 200 px items in 2 rows with innerPadding 10 give 420.
        viewPagerLayoutParams.height = itemView.getLayoutParams().height * rows + innerPadding * 2;

        viewPager.setLayoutParams(viewPagerLayoutParams);

        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_indicator);

        // Values other than 0, 1 and 2 leave the layout's own gravity in place.
        if (gravity == 0) {
            indicatorLayout.setGravity(Gravity.LEFT);
        } else if (gravity == 1) {
            indicatorLayout.setGravity(Gravity.CENTER);
        } else if (gravity == 2) {
            indicatorLayout.setGravity(Gravity.RIGHT);
        }

        if (padding != -1) {
            indicatorLayout.setPadding(padding, padding, padding, padding);
        } else {
            indicatorLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        indicatorLayout.setBackgroundColor(backgroundColor);

    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public List<T> getDatas() {
        // Lazily creates an empty list; nothing in it is shown until it is passed to setData.
        if (datas == null)
            datas = new ArrayList<>();

        return datas;
    }

    /**
     * 初始化指示器
     */
    public void initIndicators() {

        // Old dots are cleared so that a later setData does not append extra ones.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }

        for (int i = 0; i < pageCount; i++) {
            // Each dot starts unselected; inflating without a parent drops the point layout's own
            // root layout params.
            indicatorLayout.addView(inflater.inflate(R.layout.point, null));
            ImageView ivPoint = (ImageView) indicatorLayout.getChildAt(i).findViewById(R.id.iv_page);
            ivPoint.setImageResource(indicatorRes);
        }
        //当前页选中
        ImageView ivPoint = (ImageView) indicatorLayout.getChildAt(0).findViewById(R.id.iv_page);
        ivPoint.setImageResource(selectedIndicatorRes);


        // Replaces any earlier page-change listener on the ViewPager.
        viewPager.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old currentPage is read before it is overwritten, so the previously
                // highlighted dot is reset first.
                ImageView ivPoint = (ImageView) indicatorLayout.getChildAt(currentPage).findViewById(R.id.iv_page);
                ivPoint.setImageResource(indicatorRes);
                ivPoint = (ImageView) indicatorLayout.getChildAt(position).findViewById(R.id.iv_page);
                ivPoint.setImageResource(selectedIndicatorRes);
                currentPage = position;
            }
        });
    }


    /**
     * 设置数据
     *
     * @param datas
     */
    public void setData(List<T> datas) {
        this.datas = datas;
        // Rounds up: 10 items at 8 per page give 2 pages, and an empty list gives 0 pages and no
        // grids.
        pageCount = (int) Math.ceil(datas.size() * 1.0 / itemsPerPage);//向上取整
        pageViews = new ArrayList<>();

        // The new adapter starts at page 0, so the tracked page is reset to match.
        currentPage = 0;

        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(context); //每页填充一个GridView
            gridView.setNumColumns(columns); //设置列数
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setVerticalSpacing(DensityUtils.dp2px(5.0F));
            // Each page's adapter holds the whole list plus its page index, not a sub-list.
            GridPageAdapter adapter = new GridPageAdapter(context, datas, i, itemsPerPage);

            gridView.setAdapter(adapter);
            pageViews.add(gridView);
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Converts the grid's local position using the currently selected page; for
                    // example, position 2 on page 1 with 8 per page gives 10.
                    int num = position + currentPage * itemsPerPage;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(num);
                    }
                }
            });
        }

        viewPager.setAdapter(new PageAdapter(pageViews));

        // Dots are shown only for more than one page.
        if (showIndicator && pageCount > 1) {
            initIndicators();
        } else {
            if (indicatorLayout.getChildCount() > 0) {
                indicatorLayout.removeAllViews();
            }

            // Without dots, the page still has to be tracked so that click indices stay correct.
            viewPager.setOnPageChangeListener(new PageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }
            });
        }


    }

    /**
     * 给GridView填充数据的适配器
     */
    class GridPageAdapter<T extends PageItem> extends BaseAdapter {
        private LayoutInflater inflater;
        private List<T> items;
        private int page;
        private int pageSize;

        private ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public GridPageAdapter(Context ctx, List<T> items, int page, int pageSize) {
            this.inflater = LayoutInflater.from(ctx);
            this.items = items;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            int totalCount = items.size();
            // This is negative when the page is the last, partly filled one. For example, with 10
            // items, size 8 and page 1, it gives 10 - 16 = -6, so the count is 10 - 8 = 2. Page 0
            // gives 2 and so a full 8.
            int remindCount = totalCount - (page + 1) * pageSize;
            return remindCount >= 0 ? pageSize : (totalCount - page * pageSize);
        }

        @Override
        public Object getItem(int position) {
            // Local positions are offset by the page start to index into the shared list.
            return items.get(position + page * pageSize);
        }

        @Override
        public long getItemId(int position) {
            return position + page * pageSize;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ItemViewHolder itemViewHolder = null;
            // Views are looked up once per inflated view and cached in its tag for reuse.
            if (convertView == null) {
                //绑定布局与Item
                convertView = inflater.inflate(itemLayoutRes, parent, false);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.itemView = convertView;
                // Either view may be absent from a custom item layout, hence the null checks
                // below.
                itemViewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_image);
                itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(itemViewHolder);

            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            final int index = page * pageSize + position;

            //填充数据
            if (itemViewHolder.titleView != null) {
                itemViewHolder.titleView.setText(items.get(index).getItemName());
            }

            if (itemViewHolder.iconView != null) {
                items.get(index).setIcon(context, itemViewHolder.iconView);
            }
            // Hands the bound view to the item, which does nothing with it unless a subclass
            // overrides the hook.
            items.get(index).setItemView(itemViewHolder.itemView);

            // A new listener is set on each bind so a recycled view reports its current position,
            // which is local to the page.
            itemViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });


            return convertView;
        }

        class ItemViewHolder {
            public View itemView;
            public ImageView iconView;
            public TextView titleView;
        }

    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Data for one grid cell. Subclasses supply the title text and load the icon into the given
     * ImageView, and setItemView is an optional hook that receives the cell's root view.
     */
    public abstract static class PageItem {
        protected abstract String getItemName();//名称

        protected abstract void setIcon(Context context, ImageView iconView);//图标

        protected void setItemView(View view) {
        }//子视图

    }

    /**
     * ViewPager的适配器
     */
    class PageAdapter extends PagerAdapter {

        private List<View> pages;

        public PageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list and is re-added when the page comes
            // back.
            container.removeView(pages.get(position));
        }

    }

    /**
     * Empty implementation so the anonymous listeners above override only onPageSelected.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
