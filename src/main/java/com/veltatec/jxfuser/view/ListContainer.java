/*
 * Two-pane catalog view: a category list on the left and a goods list on the right, both backed by
 * the catalogs and goodsList lists that updateData clears and refills. Tapping a category scrolls
 * the goods list to the first goods item of that type. Scrolling the goods list updates the sticky
 * header text and the selected category. typeAdapter.selectLocked is set by a category tap and
 * cleared by any touch on the goods list. The goods adapter and the scroll linkage exist only
 * after setAddClick has been called. Child taps in the goods list open a detail activity, show a
 * sell-time dialog, or pass the item to the add listener.
 */
package com.veltatec.jxfuser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.activity.SellerGoodsActivity;
import com.veltatec.jxfuser.ui.home.adapter.GoodsTypeAdapter;
import com.veltatec.jxfuser.ui.home.adapter.ShopGoodsAdapter;
import com.veltatec.jxfuser.ui.home.bean.CatalogData;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.UiUtils;
import com.veltatec.jxfuser.view.dialog.DialogBuilder;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListContainer extends LinearLayout {
    private Context context;
    private RecyclerView categoryRecycler;
    private RecyclerView goodsRecycler;
    private LinearLayoutManager goodsLayoutManager;
    private TextView stickyHeader; // 吸顶头部
    public GoodsTypeAdapter typeAdapter;
    public ShopGoodsAdapter goodsAdapter;
    private AddWidget.AddWidgetListener addClickListener;

    /**
     * These list instances are handed to the adapters, so updateData refills them in place instead
     * of assigning new lists.
     */
    private final List<CatalogData> catalogs = new ArrayList<>();
    private final List<GoodsData> goodsList = new ArrayList<>();


    private int scrollOffset = -1;
    private boolean scrollPending; // 标记：是否等待 CLICK 滚动
    /**
     * Index in goodsList of the product matching productId. scrollToCatalog uses it to apply a
     * 28dp offset and then sets it back to -1, so later category taps get no offset.
     */
    private int productIndex = -1;
    private String productId;
    /**
     * Adapter position the goods list is heading to; the scroll listener reads it to finish a
     * scroll left pending by scrollToCatalog.
     */
    private int targetPosition;
    private String agentId = "";
    private int areaId;

    public ListContainer(Context context) {
        this(context, null);
    }

    /**
     * Searches goodsList linearly and takes the first item whose productid equals productId. Only
     * a match above index 0 causes a scroll. The scroll is posted so that it runs after the
     * refreshed list has been laid out, when visible positions are current. Example: a match at
     * index 5 sets productIndex and targetPosition to 5 and posts scrollToCatalog(5).
     */
    private void scrollToProductId() {
        // 定位到商品
        if (StringUtils.isEmpty(productId)) return;
        for (int i = 0; i < goodsList.size(); i++) {
            if (productId.equals(goodsList.get(i).productid)) {
                productIndex = i;
                break;
            }
        }
        if (productIndex > 0) {
            targetPosition = productIndex;
            goodsRecycler.post(new Runnable() {
                @Override
                public void run() {
                    scrollToCatalog(productIndex);
                }
            });
        }
    }

    private void initRecyclerViews() {
        // 左侧分类列表（RecyclerView）
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        typeAdapter = new GoodsTypeAdapter(catalogs);
        View footer = new View(context);
        // An 88dp footer view is appended after the last category row.
        footer.setMinimumHeight(UiUtils.dpToPx(context, 88.0));
        footer.setBackgroundResource(R.drawable.lift_background_default);
        typeAdapter.addFooterView(footer);
        typeAdapter.bindToRecyclerView(categoryRecycler);
        ((DefaultItemAnimator) categoryRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // 右侧商品列表
        goodsLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        goodsRecycler.setLayoutManager(goodsLayoutManager);

        ((DefaultItemAnimator) goodsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void setupListeners() {
        // 点击分类滚动到对应商品组
        categoryRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while the goods list is moving, so a new target cannot compete
                // with a scroll or a pending correction that is still in progress.
                if (goodsRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                // The lock stays on until the goods list is touched again (see the touch listener
                // in setAddClick).
                typeAdapter.selectLocked = true;
                typeAdapter.setSelectedPosition(position);
                // The row's tag holds the type string that is compared with GoodsData.getType(). A
                // row without a tag is still selected but causes no scroll, and a type with no
                // goods item also causes no scroll.
                if (view.getTag() == null) return;
                final String type = view.getTag().toString();
                for (int idx = 0; idx < goodsList.size(); ++idx) {
                    if (goodsList.get(idx).getType().equals(type)) {
                        targetPosition = idx;
                        scrollToCatalog(targetPosition);
                        return;
                    }
                }
            }
        });

        goodsRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.fl_goods_allselect) {
                    // Passes the tapped item, the current category and row indexes, the mandatory
                    // catalog values, the agent id and the area id. The transition call below
                    // needs context to be an Activity.
                    Intent intent = new Intent(context, SellerGoodsActivity.class);
                    intent.putExtra("goods_details_key", (Serializable) goodsList.get(position));
                    intent.putExtra("parent_index", typeAdapter.getSelectedPosition());
                    intent.putExtra("child_index", position);
                    intent.putExtra("mandatoryCatalogName", mandatoryCatalogName);
                    intent.putExtra("mandatoryCatalogID", mandatoryCatalogId);
                    intent.putExtra("agentid", getAgentid());
                    intent.putExtra("areaid", getAreaid());

                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.sale_push_up_in, android.R.anim.fade_out);
                } else if (view.getId() == R.id.tv_flagto_time2) {
                    // Builds up to three "start~stop" ranges. The first is always shown. The
                    // second and third are added on new lines only when they are neither
                    // "00:00:00~00:00:00" nor "~" (both fields empty). Example:
                    // "08:00:00~12:00:00", "00:00:00~00:00:00", "14:00:00~18:00:00" gives two
                    // lines.
                    String time_1 = goodsList.get(position).selltime_start + "~" + goodsList.get(position).selltime_stop;
                    String time_2 = goodsList.get(position).selltime_start2 + "~" + goodsList.get(position).selltime_stop2;
                    String time_3 = goodsList.get(position).selltime_start3 + "~" + goodsList.get(position).selltime_stop3;
                    String sellTime = time_1;
                    if (!"00:00:00~00:00:00".equals(time_1)) {
                        "~".equals(time_1);
                    }
                    if (!"00:00:00~00:00:00".equals(time_2) && !"~".equals(time_2)) {
                        sellTime = sellTime + "\n" + time_2;
                    }
                    if (!"00:00:00~00:00:00".equals(time_3) && !"~".equals(time_3)) {
                        sellTime = sellTime + "\n" + time_3;
                    }
                    showSellTimeDialog(sellTime);
                } else if (view.getId() == R.id.tv_spec) {
                    // The listener is set through setAddClick; null is passed as its second
                    // argument.
                    if (addClickListener == null) return;
                    addClickListener.onPlus(view, null, goodsList.get(position));
                }
            }
        });
    }

    /**
     * setMandatoryCatalogName sets both values together, and they are read only as extras for the
     * detail activity.
     */
    private String mandatoryCatalogName, mandatoryCatalogId;

    private void findViews() {
        categoryRecycler = findViewById(R.id.rv_category);
        goodsRecycler = findViewById(R.id.rv_goods);
        stickyHeader = findViewById(R.id.tv_sticky_header);
        // The header stays blank until the first scroll event finds a row with a category name.
        stickyHeader.setText("  ");
    }

    /**
     * Works from where the target sits relative to the visible window. Example: with items 3 to 8
     * visible, n=2 jumps there with scrollToPosition. n=5 scrolls by the top of child 2, which
     * brings item 5 to the top. n=12 jumps with scrollToPosition, which only brings the item into
     * view, so scrollPending asks the scroll listener to finish by scrolling to its top.
     */
    private void scrollToCatalog(int n) {
        if (n < 0) return;

        int firstItem = goodsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = goodsLayoutManager.findLastVisibleItemPosition();

        Logger.d("firstItem:" + firstItem + " lastItem:" + lastItem + "n:" + n);

        if (n <= firstItem) {
            goodsRecycler.scrollToPosition(n);
            if (scrollOffset > 0) {
                View v = goodsRecycler.getChildAt(n - firstItem);
                int top = v.getTop();
                goodsRecycler.scrollBy(0, top);
            }
        } else if (n <= lastItem) {
            // Child indexes count from the first visible item, so n - firstItem turns the adapter
            // position into a child index.
            View v = goodsRecycler.getChildAt(n - firstItem);
            int top = v.getTop();
            if (productIndex > 0) {
                // When arriving from scrollToProductId, the scroll stops 28dp short of the item's
                // top.
                top = top - DensityUtils.dp2px(28.0F);
                productIndex = -1;
            }
            goodsRecycler.scrollBy(0, top);
        } else {
            if (productIndex > 0) {
                // Places the product 28dp below the top in one step, so no pending correction is
                // needed.
                goodsLayoutManager.scrollToPositionWithOffset(productIndex, DensityUtils.dp2px(28.0F));
                productIndex = -1;
            } else {
                goodsRecycler.scrollToPosition(n);
                // 标记等待滚动处理
                scrollPending = true;
            }
        }
    }


    /**
     * 获取代理人ID
     */
    public String getAgentid() {
        return agentId;
    }

    /**
     * 获取地区ID
     */
    public int getAreaid() {
        return areaId;
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The order matters: the layout must be inflated before findViews, and the recyclers must
        // be found before initRecyclerViews and setupListeners use them.
        inflate(context, R.layout.view_list_container, this);
        findViews();
        initRecyclerViews();
        setupListeners();
    }

    /**
     * Creates and binds the goods adapter and installs the touch and scroll listeners. productId
     * is whatever updateData last stored, so it is null before the first update.
     */
    public void setAddClick(AddWidget.AddWidgetListener listener) {
        addClickListener = listener;
        goodsAdapter = new ShopGoodsAdapter(goodsList, listener);

        goodsAdapter.setSelectedProductId(productId);

        View footer2 = new View(context);
        footer2.setMinimumHeight(UiUtils.dpToPx(context, 88.0));
        goodsAdapter.addFooterView(footer2);
        goodsAdapter.bindToRecyclerView(goodsRecycler);
        goodsRecycler.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the RecyclerView still receives the event; the touch only
                // unlocks the category selection.
                typeAdapter.selectLocked = false;
                return false;
            }
        });
        // 左侧联动：监听商品列表滚动更新分类选中状态
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Second step of a far jump. The target is now laid out, so its child index is
                // found and a smooth scroll by its top brings it to the top. If it is not among
                // the children, nothing happens.
                if (scrollPending) {
                    scrollPending = false;

                    int n = targetPosition - goodsLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {

                    // Looks 5px below the top, at the header's horizontal centre. A row there that
                    // has a content description supplies both the header text and the selected
                    // category.
                    View parentView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, 5);
                    if (parentView != null && parentView.getContentDescription() != null) {
                        String typeName = String.valueOf(parentView.getContentDescription());
                        stickyHeader.setText(typeName);
                        // 更新分类选中
                        typeAdapter.selectByName(typeName);
                    }

                    // A second probe just below the header's height. The tag must be an Integer,
                    // or the cast fails. Tag 2 pushes the header up by the row's top minus the
                    // header height while that top is positive. Example: a 40px header and a row
                    // top of 30 give a translation of -10. Tag 3 resets the translation, and other
                    // tags leave it unchanged.
                    int offsetY = stickyHeader.getMeasuredHeight() + 1;
                    View childView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2, offsetY);

                    if (childView != null && childView.getTag() != null) {
                        int tag = (int) childView.getTag();

                        int dispatchY = childView.getTop() - stickyHeader.getMeasuredHeight();
                        if (tag == 2) {
                            if (childView.getTop() > 0) {
                                stickyHeader.setTranslationY(dispatchY);
                            } else {
                                stickyHeader.setTranslationY(0);
                            }
                        } else if (tag == 3) {
                            stickyHeader.setTranslationY(0);
                        }
                    }
                }
            }
        });
    }

    public void setAgentid(String agentid) {
        agentId = agentid;
    }

    public void setAreaid(int areaid) {
        areaId = areaid;
    }

    /**
     * Needs at least two arguments, the name first and then the id; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setMandatoryCatalogName(String... name) {
        mandatoryCatalogName = name[0];
        mandatoryCatalogId = name[1];
    }

    /**
     * The goods adapter is notified only if setAddClick has already created it. productId is
     * stored before scrollToProductId reads it, and the scroll itself is posted until after
     * layout.
     */
    public void updateData(List<CatalogData> catalogs, List<GoodsData> goods, String productId) {
        this.catalogs.clear();
        this.goodsList.clear();
        this.catalogs.addAll(catalogs);
        this.goodsList.addAll(goods);
        typeAdapter.notifyDataSetChanged();
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        this.productId = productId;
        scrollToProductId();
    }

    private void showSellTimeDialog(String message) {
        DialogBuilder diyBuilder = new DialogBuilder(context);
        // build() is called before the title, content and button are set on the builder.
        diyBuilder.build();
        diyBuilder.setTitle(ResourceUtils.getString(R.string.msg_reminder));
        diyBuilder.setContent(message);
        diyBuilder.setNegativeButton(getContext().getString(R.string.label_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        diyBuilder.show();
    }
}
