/*
 * Shows the sellers of one category near the user's location, with a row of subcategory tags, a
 * row of promotion banners, four sort tabs and a local tag filter over the loaded list.
 * initPresenter reads the launch intent and sets up the adapters, initViews starts the seller and
 * banner requests, and initListeners wires tabs, tags, refresh, filter, scrolling and clicks.
 * Every seller request is built by requestSellers from the shared fields tabIndex, iconId and
 * currentType2Id, so each handler sets those fields before calling it. Replies come back through
 * onDataLoaded: codes 1 and 11 fill the tag row and the seller list, and code 25 fills the banner
 * row. The last full list is kept in sellers, and filtering only changes what the adapter shows.
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.ActionData;
import com.veltatec.jxfuser.bean.TabEntity;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.adapter.ClassifyBannerAdapter;
import com.veltatec.jxfuser.ui.home.adapter.SellerListAdapter2;
import com.veltatec.jxfuser.ui.home.adapter.ClassifyTagAdapter;
import com.veltatec.jxfuser.ui.home.bean.ClassifyBannerBean;
import com.veltatec.jxfuser.ui.home.bean.ClassifyTagBean;
import com.veltatec.jxfuser.ui.home.bean.SearchBean;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.ui.main.fragment.BlankFragment;
import com.veltatec.jxfuser.utils.AnalyticsManager;
import com.veltatec.jxfuser.utils.EvaluateUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.SellerFilter;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.TagFilterLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(InfoDataPresenter.class)
public class ClassifySellerActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {
    /**
     * Default for currentType2Id, iconId and agentId; when currentType2Id equals it,
     * requestSellers also asks the server for the subcategory list.
     */
    private static final String ICON_ALL = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_seller;
    }

    /**
     * Read once from UserApp.location during setup; while it is null, requestSellers shows the
     * empty result and sends no request.
     */
    private LatLng latLng;
    private ClassifyBannerAdapter bannerAdapter;
    @BindView(R.id.rv_classify_banner)
    RecyclerView mRvClassifyBanner;
    /**
     * Read from preferences under "languageStr" with a default of true, and passed to the seller
     * adapter.
     */
    private boolean languageFlag;
    List<String> bannerList = new ArrayList<>();

    /**
     * Sent as type2id. Set from the clicked tag, and reset to the first tag's id ("0") whenever a
     * reply brings a new tag list.
     */
    public String currentType2Id = ICON_ALL;
    /**
     * Launch payload; may be null. Supplies the title, the title icon id, the "all" tag image and
     * the search keyword.
     */
    public ActionData actionData;
    /**
     * Sent as iconid. Starts as the launch icon id, goes back to it when the "all" tag is picked,
     * and becomes ICON_ALL for any other tag.
     */
    public String iconId = ICON_ALL;
    /**
     * Replaced by the "agentID" extra, which is null if the intent lacks it; only used for the
     * banner request.
     */
    public String agentId = ICON_ALL;
    private ClassifyTagAdapter classTagAdapter;
    /**
     * Shared by reference with classTagAdapter. Once a tag list has arrived, position 0 holds the
     * "all" entry built in onDataLoaded.
     */
    private final List<ClassifyTagBean> classifyTags = new ArrayList<>();


    @BindView(R.id.rv_seller_list)
    RecyclerView rvSellerList;

    @BindView(R.id.rv_classify_tag)
    RecyclerView mRvClassifyTag;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.stateView)
    MultiStateView stateView;

    @BindView(R.id.state_view_result)
    MultiStateView stateViewResult;


    private SellerListAdapter2 sellerAdapter;

    /**
     * Full seller list from the last good reply, already grouped. The adapter may show a filtered
     * subset, but filterSellers always starts from this list.
     */
    private final List<SellerInfo> sellers = new ArrayList<>();
    /**
     * Tab position 0..3, used as the index into field_sid in requestSellers.
     */
    private int tabIndex = 0;
    /**
     * Fed the full list through classify after each load, then used by filterSellers.
     */
    private final SellerFilter sellerSorter = new SellerFilter();

    @BindView(R.id.tag_filter)
    TagFilterLayout mTagFilter;

    @BindView(R.id.ib_roof)
    ImageView mIbRoof;

    /**
     * Target state of the back-to-top button, so an animation starts only when the scroll crosses
     * the threshold.
     */
    private boolean roofVisible = false;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void initPresenter(Bundle bundle) {
        Logger.d(tag);

        // Must run before the seller adapter is built, because the flag is passed to its
        // constructor.
        languageFlag = SpUtils.getBoolean(getContext(), "languageStr", true);
        latLng = UserApp.location;

        // getSerializableExtra returns null when the extra is absent, so every use of actionData
        // below checks for null.
        actionData = (ActionData) getIntent().getSerializableExtra("action_into_key");
        agentId = getIntent().getStringExtra("agentID");
        if (actionData != null && !StringUtils.isEmpty(actionData.getAction_name())) {
            tvTitle.setText(actionData.getAction_name());
            setTitleIcon(actionData.getAction_target_iconid());
        } else {
            tvTitle.setText("");
        }
        iconId = actionData != null ? actionData.action_target_iconid : ICON_ALL;

        // Tab order must match field_sid in requestSellers: overall, best selling, nearest, best
        // rated.
        String[] titles = new String[]{getString(R.string.sort_overall),
                getString(R.string.sort_best_selling),
                getString(R.string.sort_nearest),
                getString(R.string.sort_best_rated)};

        ArrayList<Fragment> fragments = new ArrayList<>();
        final List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.clear();
        fragments.clear();
        // Four tabs, each paired with a BlankFragment page. The sellers themselves are shown in
        // rvSellerList, not in these pages.
        for (int i = 0; i < 4; i++) {
            tabEntities.add(new TabEntity(titles[i]));
            fragments.add(BlankFragment.newInstance(i));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setOffscreenPageLimit(0);
        mTabLayout.setViewPager(viewPager);
        // Marks the first tab as selected at start, matching tabIndex 0.
        mTabLayout.onPageSelected(0);

        bannerAdapter = new ClassifyBannerAdapter(this, new ArrayList<>());
        mRvClassifyBanner.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvClassifyBanner.setAdapter(bannerAdapter);

        // The adapter holds classifyTags itself, so onDataLoaded only edits that list and calls
        // notifyDataSetChanged.
        classTagAdapter = new ClassifyTagAdapter(this, classifyTags);
        mRvClassifyTag.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRvClassifyTag.setAdapter(classTagAdapter);

        sellerAdapter = new SellerListAdapter2(activity, new ArrayList<>(), languageFlag);
        rvSellerList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvSellerList.setAdapter(sellerAdapter);

        stateViewResult.setImgEmptyIcon(R.drawable.empty_icon_no_seller);
        // Hidden until the list is scrolled past item 5.
        mIbRoof.setVisibility(View.GONE);

    }


    @Override
    public void initViews() {
        // Stays on LOADING until a seller reply, or the missing-location path in requestSellers,
        // sets CONTENT.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        requestSellers();
        // Banner request runs alongside the seller request; its reply arrives as code 25.
        getPresenter().loadChannelPromotions(agentId, iconId);
    }


    @Override
    public void initListeners() {
        bindClick(ivBack, this::onBackClick);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // The new sort is read by requestSellers through tabIndex. The tag filter is
                // cleared because the list is about to be replaced.
                tabIndex = position;
                ClassifySellerActivity.this.showLoading(true);
                mTagFilter.reset();
                requestSellers();

            }
        });

        classTagAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // Position 0 is the "all" tag: it restores the launch icon id and title. Any other
                // tag clears iconId and shows the tag's own name and the icon for its type1id.
                if (position == 0) {
                    iconId = actionData != null ? actionData.action_target_iconid : ICON_ALL;
                    if (actionData != null) {
                        tvTitle.setText(actionData.getAction_name());
                        setTitleIcon(actionData.getAction_target_iconid());
                    } else {
                        tvTitle.setText("");
                    }
                } else {
                    iconId = ICON_ALL;
                    tvTitle.setText(classifyTags.get(position).type2name);
                    setTitleIcon(classifyTags.get(position).type1id);
                }
                // The "all" tag carries type2id "0", so picking it also makes the request ask for
                // the tag list again.
                currentType2Id = classifyTags.get(position).type2id;
                classTagAdapter.setSelectedPosition(position);
                // Every tag change goes back to the first sort tab; tabIndex is set here as well
                // so the request below uses sort 0.
                mTabLayout.setCurrentTab(0);
                tabIndex = 0;
                mTagFilter.reset();
                showLoading(true);
                requestSellers();
            }
        });

        // Retry from the result area's error state: reloads sellers and banners.
        stateViewResult.setOnErrorReloadListener(() -> reloadResults());

        // Retry from the outer error state: reloads the tag list and banners instead of sellers.
        stateView.setOnErrorReloadListener(() -> reloadWithIcon());

        // Load-more is off; each reply carries the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefreshSellers);


        sellerAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                Intent intent = new Intent(activity, SellerActivity.class);
                // The seller page takes the seller id under "seller_id_key".
                intent.putExtra("seller_id_key", sellerAdapter.getItem(position).sellerid);
                startActivity(intent);
            }

        });
        mTagFilter.setOnTextClickListener((position, filter) -> onFilterChanged(position, filter));
        bindClick(mIbRoof, this::scrollListToTop);

        rvSellerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Threshold 5: first visible position 5 or more shows the button, 4 or less hides
                // it, and the roofVisible checks keep a repeated crossing from restarting the
                // animation.
                int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) rvSellerList.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition >= 5 && !roofVisible) {
                    roofVisible = true;
                    mIbRoof.setVisibility(View.VISIBLE);
                    Logger.d("位置信息 VISIBLE" + firstCompletelyVisibleItemPosition);
                    com.github.florent37.viewanimator.AnimationBuilder animator = ViewAnimator.animate(mIbRoof);
                    // Fades and scales in from 0 to 1 over 500 ms.
                    animator.alpha(0, 1);
                    animator.scale(0, 1);
                    animator.duration(500);
                    animator.start();
                } else if (firstCompletelyVisibleItemPosition < 5 && roofVisible) {
                    roofVisible = false;
                    Logger.d("位置信息 GONE" + firstCompletelyVisibleItemPosition);
                    com.github.florent37.viewanimator.AnimationBuilder animator = ViewAnimator.animate(mIbRoof);
                    animator.alpha(1, 0);
                    animator.scale(1, 0);
                    animator.duration(500);
                    // The view is hidden only when the fade-out ends. roofVisible is checked again
                    // in case the list scrolled back down during the 500 ms, and mIbRoof may
                    // already be null after unbind.
                    animator.onStop(new com.github.florent37.viewanimator.AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            if (!roofVisible) {
                                if (mIbRoof != null) {
                                    mIbRoof.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    animator.start();
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                ClassifyBannerBean.ClassifyBanner classifyBanner = bannerAdapter.getItem(position);
                // "40" opens BannerSellerActivity, "41" opens PreferentialActivity and logs an
                // analytics event, and "50" opens the seller page with action_target as the seller
                // id. Any other type does nothing.
                if ("40".equals(classifyBanner.action_type)) {
                    Intent intent = new Intent(activity, BannerSellerActivity.class);
                    intent.putExtra("action_target", classifyBanner.action_target);
                    intent.putExtra("action_type", classifyBanner.action_type);
                    startActivity(intent);
                } else if ("41".equals(classifyBanner.action_type)) {
                    Intent intent = new Intent(activity, PreferentialActivity.class);
                    intent.putExtra("action_target", classifyBanner.action_target);
                    intent.putExtra("action_type", classifyBanner.action_type);
                    startActivity(intent);
                    AnalyticsManager.getInstance().onDiscount(activity, "特惠优选", classifyBanner.action_target);

                } else if ("50".equals(classifyBanner.action_type)) {
                    Intent intent = new Intent(activity, SellerActivity.class);
                    intent.putExtra("seller_id_key", classifyBanner.action_target);
                    startActivity(intent);
                }


            }

        });
    }


    /**
     * With no loaded sellers nothing changes. An empty filter shows the full list again. Otherwise
     * the filtered subset is shown, and an empty subset switches the result area to EMPTY and
     * hides the back-to-top button.
     */
    private void filterSellers(Map<Integer, Integer> filter) {
        if (sellers.size() == 0) {
            return;
        }
        if (filter.size() == 0) {
            stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);
            sellerAdapter.setDataList(sellers);
            return;
        }
        List<SellerInfo> temp = sellerSorter.filterSellers(sellers, filter);
        if (temp.size() == 0) {
            stateViewResult.setViewState(MultiStateView.ViewState.EMPTY);
            mIbRoof.setVisibility(View.GONE);
        } else {
            stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);
        }
        sellerAdapter.setDataList(temp);
    }

    /**
     * Builds the seller query from the shared fields and sends it through the presenter; the reply
     * comes back in onDataLoaded. Example: tabIndex 2 sends sid_field "sid_distance", and a
     * currentType2Id of "0" adds require_type2_list=1 so the reply also brings the tag list.
     */
    private void requestSellers() {
        Logger.d("latLng:" + latLng);
        String[] field_sid = {"sid_summary", "sid_volume", "sid_distance", "sid_evaluate"};

        if (latLng != null) {
            Map<String, String> map = new HashMap<>();
            map.put("sid_field", field_sid[tabIndex]);
            map.put("latitude", String.valueOf(latLng.latitude));
            map.put("longitude", String.valueOf(latLng.longitude));
            map.put("iconid", iconId);
            refreshLayout.setNoMoreData(false);
            map.put("type2id", currentType2Id);

            if (ICON_ALL.equals(currentType2Id)) {
                map.put("require_type2_list", "1");
            }
            if (actionData != null) {
                // When the page was opened with an action, its action_target is sent as the search
                // keyword.
                map.put("keyword", actionData.action_target);
            }
            getPresenter().loadSellerList(map);
        } else {
            // Without a location, ends any loading and refresh and shows the no-seller empty state
            // in the result area.
            showLoading(false);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            refreshLayout.finishRefresh();
            stateViewResult.setViewState(MultiStateView.ViewState.EMPTY);
            stateViewResult.setTextEmptyContent(getString(R.string.empty_no_seller));
            stateViewResult.setImgEmptyIcon(R.drawable.empty_icon_no_seller);
        }
    }

    private void onBackClick(Object v) {
        finish();
    }

    /**
     * Same requests as initViews, but with the loading indicator shown first.
     */
    private void reloadResults() {
        showLoading(true);
        requestSellers();
        getPresenter().loadChannelPromotions(agentId, iconId);
    }

    private void reloadWithIcon() {
        // Asks for the subcategory list of the launch icon (ICON_ALL when there is no actionData),
        // plus banners.
        getPresenter().loadIconType2List(actionData != null ? actionData.action_target_iconid : ICON_ALL);
        getPresenter().loadChannelPromotions(agentId, iconId);
    }

    private void onRefreshSellers(RefreshLayout l) {
        // Pull-to-refresh replaces the whole list, so the tag filter is cleared first.
        mTagFilter.reset();
        requestSellers();
        getPresenter().loadChannelPromotions(agentId, iconId);
    }

    private void onFilterChanged(int type, Map<Integer, Integer> filter) {

        // The type argument is not used; only the filter map is applied.
        this.filterSellers(filter);
    }

    private void scrollListToTop(Object o) {
        rvSellerList.smoothScrollToPosition(0);
    }

    /**
     * Ids "3", "5", "6", "8", "9", "10" and "11" get their own drawable; any other string gets the
     * default one.
     */
    private void setTitleIcon(String iconId) {
        Drawable drawableTop = null;
        switch (iconId) {
            case "3":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_3, null);
                break;
            case "5":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_5, null);
                break;
            case "6":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_6, null);
                break;
            case "8":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_8, null);
                break;
            case "9":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_9, null);
                break;
            case "10":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_10, null);
                break;
            case "11":
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_11, null);
                break;
            default:
                drawableTop = ResourcesCompat.getDrawable(getResources(), R.drawable.classify_title_icon_default, null);
                break;
        }


        if (drawableTop != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
            // minimum size first; the icon is placed on the left of the title.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvTitle.setCompoundDrawables(drawableTop, null, null, null);
        }
    }

    @Override
    public void onDataLoaded(int code, String responseJson) {
        // Codes 1 and 11 are seller replies and 25 is the banner reply; any other code is ignored.
        switch (code) {
            case 1:
            case 11: {
                showLoading(false);
                SearchBean searchBean = null;
                try {
                    // A parse failure is only logged; searchBean stays null and falls into the
                    // error branch below.
                    searchBean = GsonUtils.fromJson(responseJson, SearchBean.class);
                } catch (Exception e) {
                    Logger.e(e, "E");
                }

                // refreshLayout is null once the views have been unbound, so a late reply stops
                // here.
                if (refreshLayout == null) {
                    return;
                }
                if (searchBean != null && "ok".equals(searchBean.result)) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // A tag list rebuilds the tag row with the "all" entry first. Example: 3
                    // server types give 4 tags, with positions 1 to 3 mapping to typeList 0 to 2.
                    if (searchBean.typeList != null && searchBean.typeList.size() > 0) {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                        classifyTags.clear();
                        ClassifyTagBean allBean = new ClassifyTagBean();
                        allBean.type2name = getString(R.string.classify_tag_all);
                        allBean.type2image = actionData != null ? actionData.action_image : null;
                        allBean.type2id = "0";
                        classifyTags.add(allBean);
                        classifyTags.addAll(searchBean.typeList);
                        currentType2Id = classifyTags.get(0).type2id;
                        classTagAdapter.notifyDataSetChanged();
                    }

                    // On every good reply the old sellers are dropped, even when the new list is
                    // empty.
                    sellers.clear();
                    sellerAdapter.setDataList(new ArrayList<>());

                    if (searchBean.sellerList != null && searchBean.sellerList.size() > 0) {

                        stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);
                        List<SellerInfo> onSellers = new ArrayList<>();
                        List<SellerInfo> offSellers = new ArrayList<>();
                        List<SellerInfo> orderDisableSellers = new ArrayList<>();

                        // Sorts into three groups that keep the server order inside each group:
                        // open and orderable (state or booking enabled), then open but not
                        // orderable, then closed. Each seller's evaluate text is set from its
                        // score.
                        for (int i = 0; i < searchBean.sellerList.size(); i++) {
                            // Each seller's evaluate text is filled in here before grouping.
                            searchBean.sellerList.get(i).seller_evaluate = EvaluateUtils.getEvaluate(searchBean.sellerList.get(i));
                            if (!searchBean.sellerList.get(i).isOn()) {
                                offSellers.add(searchBean.sellerList.get(i));
                            } else if (searchBean.sellerList.get(i).isState() || searchBean.sellerList.get(i).isBookEnable()) {
                                onSellers.add(searchBean.sellerList.get(i));
                            } else {
                                orderDisableSellers.add(searchBean.sellerList.get(i));
                            }
                        }
                        onSellers.addAll(orderDisableSellers);
                        onSellers.addAll(offSellers);
                        sellers.addAll(onSellers);

                        // The grouped list is handed to the sorter so later filter changes work on
                        // this reply.
                        sellerSorter.classify(sellers);
                        sellerAdapter.setDataList(onSellers);
                    } else {
                        mIbRoof.setVisibility(View.GONE);
                        // When a specific iconId gives no sellers, the tag row is hidden and the
                        // whole page shows empty, with an early return. Under ICON_ALL, only the
                        // result area shows empty.
                        if (!"0".equals(iconId)) {
                            mRvClassifyTag.setVisibility(View.GONE);
                            stateView.setViewState(MultiStateView.ViewState.EMPTY);
                            stateView.setImgEmptyIcon(R.drawable.empty_icon_no_seller);
                            refreshLayout.finishRefresh();
                            return;
                        } else {
                            stateViewResult.setViewState(MultiStateView.ViewState.EMPTY);
                            stateViewResult.setTextEmptyContent(getString(R.string.empty_no_seller));
                            stateViewResult.setImgEmptyIcon(R.drawable.empty_icon_no_seller);
                        }
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // A reply that is not "ok" or cannot be parsed shows the error in the result
                    // area. Its retry then reloads sellers and banners.
                    stateViewResult.setViewState(MultiStateView.ViewState.ERROR);
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    refreshLayout.finishRefresh();
                }
                break;
            }
            case 25: {
                ClassifyBannerBean classifyBannerBean = null;
                try {
                    classifyBannerBean = GsonUtils.fromJson(responseJson, ClassifyBannerBean.class);
                } catch (Exception e) {
                    Logger.e(e, "E");
                }
                if (mRvClassifyBanner == null) {
                    break;
                }
                // The banner row stays hidden unless the reply is "ok" and has at least one
                // banner.
                mRvClassifyBanner.setVisibility(View.GONE);
                if (classifyBannerBean != null && "ok".equals(classifyBannerBean.result)) {
                    if (classifyBannerBean.action_list != null && classifyBannerBean.action_list.size() > 0) {
                        mRvClassifyBanner.setVisibility(View.VISIBLE);
                        bannerAdapter.setDataList(classifyBannerBean.action_list);
                    }
                }
                break;
            }
        }
    }


}
