/*
 * Runs a keyword search for sellers near the stored user location, and shows either search history
 * with hot keywords or the results on one screen. A search can start from the keyboard search
 * action, the search button, a tapped keyword tag, a tab change, an error reload or an intent
 * keyword, and every one of these ends in searchSellers. searchSellers uses the tab index as the
 * sort type, records the keyword in history and calls the presenter. The presenter's replies come
 * back through onDataLoaded: type 0 fills hot keyword tags, type 1 fills results, type 2 sets the
 * box hint. Results are kept ordered in sellerList, which the tag filter narrows without a new
 * request. History is stored through SpUtils under "hot_keys".
 */
package com.veltatec.jxfuser.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.BrowseEvent;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.florent37.viewanimator.AnimationListener;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.ClickUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.KeyboardUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.ClearEditText;
import com.brilerio.myutils.view.MultiStateView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.adapter.TabPagerAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.TabEntity;
import com.veltatec.jxfuser.network.api.InfoDataPresenter;
import com.veltatec.jxfuser.ui.home.adapter.SellerListAdapter;
import com.veltatec.jxfuser.ui.home.bean.HotKeywordBean;
import com.veltatec.jxfuser.ui.home.bean.SearchBean;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.ui.main.fragment.BlankFragment;
import com.veltatec.jxfuser.utils.AnalyticsUtils;
import com.veltatec.jxfuser.utils.EvaluateUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.SellerFilter;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.FlowLayout;
import com.veltatec.jxfuser.view.TagFilterLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(InfoDataPresenter.class)
public class SearchActivity extends BaseMvpActivity<MvpView, InfoDataPresenter> implements MvpView {
    @BindView(R.id.et_search_content)
    ClearEditText mEditSearchContent;
    @BindView(R.id.tv_search)
    TextView mTextSearch;
    @BindView(R.id.ll_search_his_hot)
    LinearLayout mLlSearchHisHot;
    @BindView(R.id.flow_search_his)
    FlowLayout mFlowSearchHis;
    @BindView(R.id.iv_search_clean_his_key)
    ImageView mIvCleanHis;
    @BindView(R.id.flow_search_hot)
    FlowLayout mFlowSearchHot;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.state_view)
    MultiStateView stateView;
    @BindView(R.id.state_view_result)
    MultiStateView stateViewResult;
    @BindView(R.id.tl_search_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tag_filter_search)
    TagFilterLayout mTagFilter;
    @BindView(R.id.ib_search_back)
    ImageButton mIbBack;
    @BindView(R.id.ib_search_roof_placement)
    ImageButton mIbRoof;
    /**
     * Set from the box text, the hint fallback or the intent extra; the text watcher also updates
     * it on every non-empty edit.
     */
    public String keyword;
    private SellerListAdapter sellerAdapter;
    /**
     * Read in initViews from "languageStr" with true as the default, and passed to the results
     * adapter.
     */
    private boolean isChineseLanguage;
    /**
     * Snapshot taken once in initPresenter; it is not refreshed while the screen is open.
     */
    private LatLng location;
    /**
     * Each keyword is both key and value, so a repeated keyword is kept once. Because this is a
     * HashMap, history tags appear in map iteration order, not in the order of the searches.
     */
    private final Map<String, String> searchHistory = new HashMap<>();
    private final List<HotKeywordBean.HotKey> hotKeywords = new ArrayList<>();
    private final List<SellerInfo> completeData = new ArrayList<>();
    /**
     * Full, ordered result set of the last "ok" search; filterResults always starts from this
     * list, so successive filter choices replace each other rather than stacking.
     */
    private final List<SellerInfo> sellerList = new ArrayList<>();
    /**
     * classify is run on sellerList after each successful search, before filterSellers is asked to
     * narrow it.
     */
    private final SellerFilter sellerFilter = new SellerFilter();
    /**
     * True from the moment the back-to-top button starts showing; the scroll listener uses it so
     * each show or hide animation runs once per crossing of the threshold.
     */
    private boolean isRoofShown = false;

    /**
     * Builds one rounded keyword tag for the history or hot row. The text is rendered through
     * Html.fromHtml, but the raw string is kept as the view tag. Tapping the tag searches with
     * that raw string: it records it in history, puts it in the box, selects the first tab, shows
     * LOADING and searches with sort type 0.
     */
    private TextView createKeywordTag(String str) {
        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml(str));
        textView.setTag(str);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.textBlack2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setPadding(
                DensityUtils.dp2px(activity, 16f), DensityUtils.dp2px(activity, 6f),
                DensityUtils.dp2px(activity, 16f), DensityUtils.dp2px(activity, 6f)
        );
        textView.setBackgroundDrawable(com.vector.update_app.utils.DrawableUtil.getDrawable(DensityUtils.dp2px(20f),
                androidx.core.content.ContextCompat.getColor(AppUtils.getAppContext(), R.color.colorTagBg),
                androidx.core.content.ContextCompat.getColor(AppUtils.getAppContext(), R.color.colorTagSolid)));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the tag instead of the displayed text keeps any markup in the keyword as
                // typed.
                String keyword = view.getTag().toString();
                searchHistory.put(keyword, keyword);
                mEditSearchContent.setText(keyword);
                mTabLayout.setCurrentTab(0);
                stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
                searchSellers(0);
            }
        });
        return textView;
    }

    /**
     * Narrows the last results locally from the filter tags. With no stored results it returns and
     * leaves the view as it is. An empty filter map restores the full list and CONTENT. Otherwise
     * the filtered subset replaces the adapter data; zero matches also hides back-to-top and shows
     * EMPTY, and the adapter receives the empty list.
     */
    private void filterResults(Map<Integer, Integer> filters) {
        if (sellerList.size() == 0) {
            return;
        }

        if (filters.size() == 0) {
            stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);
            sellerAdapter.setData(sellerList);
            return;
        }

        List<SellerInfo> results = sellerFilter.filterSellers(sellerList, filters);

        if (results.size() == 0) {
            mIbRoof.setVisibility(View.GONE);
            stateViewResult.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);
        }

        sellerAdapter.setData(results);
    }

    /**
     * Clears the history row before adding tags, so repeated calls do not duplicate them and
     * keywords added by searches appear.
     */
    private void refreshHistoryViews() {
        mFlowSearchHis.removeAllViews();
        String str;
        TextView textView;
        for (Object key : searchHistory.keySet()) {
            str = searchHistory.get(key);
            textView = createKeywordTag(str);
            mFlowSearchHis.addView(textView);
        }
    }

    /**
     * Adds one tag per stored hot keyword, in list order.
     */
    private void showHotKeywords() {
        String str;
        TextView textView;
        for (int i = 0; i < hotKeywords.size(); i++) {
            str = hotKeywords.get(i).keyword;
            textView = createKeywordTag(str);
            mFlowSearchHot.addView(textView);
        }
    }

    /**
     * A new keyword starts from an emptied list, so the back-to-top button goes with the old
     * results.
     */
    private void resetViews() {
        // Clearing the flag lets the scroll listener show the button again once the new list
        // passes position 5.
        isRoofShown = false;
        mIbRoof.setVisibility(View.GONE);
    }

    /**
     * type must be 0 to 3; it indexes the sort field array below.
     */
    private void searchSellers(int type) {
        // Filter tags and stored results are reset first, so even a search that stops early leaves
        // nothing old for filterResults to show.
        mTagFilter.reset();
        sellerList.clear();
        if (location == null) {
            // 当位置信息获取失败，放弃搜索
            stateViewResult.setViewState(MultiStateView.ViewState.ERROR);
            showToast(getString(R.string.getDataFail));
            return;
        }

        // Both the hint and the text are read before the fallback check below.
        String hint = mEditSearchContent.getHint().toString();
        keyword = mEditSearchContent.getText().toString();

        // When the box is empty and the hint is not the default searchHint text, such as a hint
        // set by a type 2 reply, the hint becomes the keyword and is written into the box.
        if (!getString(R.string.searchHint).equals(hint) && StringUtils.isEmpty(keyword)) {
            mEditSearchContent.setText(hint);
            keyword = hint;
        }

        // 判断输入字符串是否有效
        if (StringUtils.isEmpty(keyword)) {
            showToast(getString(R.string.getDataFail));
            return;
        }

        // Logged only for keywords that passed the checks, with the keyword as the event name.
        BrowseEvent browseEvent = new BrowseEvent();
        browseEvent.setBrowseId("搜索");
        browseEvent.setBrowseType("搜索");
        browseEvent.setBrowseName(keyword);
        AnalyticsUtils.trackEvent(AppUtils.getAppContext(), browseEvent);

        // The keyword enters history before the request goes out, so it stays there even if the
        // request fails. The panel then switches from history and hot keywords to results.
        searchHistory.put(keyword, keyword);
        mLlSearchHisHot.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        // Order matches the four tab titles in initViews, so a tab index picks its sort field:
        // type 0 sends "sid_summary" and type 2 sends "sid_distance".
        String[] todos = new String[]{"sid_summary", "sid_volume", "sid_distance", "sid_evaluate"};

        Map<String, String> para = new HashMap<>();
        para.put("keyword", keyword);
        para.put("sid_field", todos[type]);
        // Coordinates go out as decimal strings made by String.valueOf.
        para.put("latitude", String.valueOf(location.latitude));
        para.put("longitude", String.valueOf(location.longitude));

        getPresenter().searchSellers(activity, para, false);
    }

    @Override
    public void showMessage(String msg, boolean isShowing) {
        // Base handling runs first, and each message is also logged.
        super.showMessage(msg, isShowing);
        Logger.d("msg:" + msg);
    }

    @Override
    public void onDataLoaded(int type, String json) {
        if (type == 0) {
            HotKeywordBean hotKeywordBean = GsonUtils.fromJson(json, HotKeywordBean.class);
            // The hot list is cleared before the result check, so a failed reply leaves it empty.
            hotKeywords.clear();

            if (hotKeywordBean == null || !"ok".equals(hotKeywordBean.result)) {
                return;
            }

            List<HotKeywordBean.HotKey> keywords = hotKeywordBean.hotKeyList;
            if (keywords != null && keywords.size() > 0) {
                hotKeywords.addAll(keywords);
                showHotKeywords();
            }
        } else if (type == 1) {
            // 关键词搜索结果
            SearchBean searchBean = GsonUtils.fromJson(json, SearchBean.class);
            // A reply that does not parse returns here without changing the result view's state.
            if (searchBean == null) {
                return;
            }
            if ("ok".equals(searchBean.result)) {
                // Old results are cleared when a search starts and again on an "ok" response. On a
                // non-ok response sellerList stays empty, while the view shows ERROR.
                sellerList.clear();
                List<SellerInfo> sellers = searchBean.sellerList;
                // With a null or empty seller list, back-to-top is hidden and EMPTY is shown with
                // the placeholder image and the no-result text plus an exclamation mark.
                if (sellers == null || sellers.size() <= 0) {
                    // 显示空数据
                    mIbRoof.setVisibility(View.GONE);
                    stateViewResult.setViewState(MultiStateView.ViewState.EMPTY);
                    stateViewResult.setImgEmptyIcon(R.drawable.imageholder);
                    stateViewResult.setTextEmptyContent(getString(R.string.noKeywordResult) + "！");
                    return;
                }
                stateViewResult.setViewState(MultiStateView.ViewState.CONTENT);

                // 按营业状态分类
                List<SellerInfo> onShelfOpenSellers = new ArrayList<>();
                List<SellerInfo> onShelfClosedSellers = new ArrayList<>();
                List<SellerInfo> offShelfSellers = new ArrayList<>();

                // Each seller first gets its rating from EvaluateUtils, then goes into one group.
                // If isOn is false it is off-shelf. If it is on but neither isState nor
                // isBookEnable is true it is closed. Otherwise it is open. For example, isOn true,
                // isState false and isBookEnable true lands in the open group.
                for (int i = 0; i < searchBean.sellerList.size(); i++) {
                    // 填充商铺评分
                    searchBean.sellerList.get(i).seller_evaluate = EvaluateUtils.getEvaluate(searchBean.sellerList.get(i));

                    // 根据营业状态分类商铺
                    if (!searchBean.sellerList.get(i).isOn()) {
                        // 已下架
                        offShelfSellers.add(searchBean.sellerList.get(i));
                    } else if (!searchBean.sellerList.get(i).isState() && !searchBean.sellerList.get(i).isBookEnable()) {
                        // 上架未营业
                        onShelfClosedSellers.add(searchBean.sellerList.get(i));
                    } else {
                        // 营业中
                        onShelfOpenSellers.add(searchBean.sellerList.get(i));
                    }
                }

                // Appending the groups gives open, then closed, then off-shelf, each in server
                // order; this one list becomes both the adapter data and the contents of
                // sellerList.
                onShelfOpenSellers.addAll(onShelfClosedSellers);
                onShelfOpenSellers.addAll(offShelfSellers);
                sellerList.addAll(onShelfOpenSellers);
                // Classification runs on the full list before any filter tag is used, so later
                // filter calls work on these results.
                sellerFilter.classify(sellerList);
                sellerAdapter.setData(onShelfOpenSellers);
            } else {
                stateViewResult.setViewState(MultiStateView.ViewState.ERROR);
            }
        } else if (type == 2) {
            HotKeywordBean hotKeywordBean = GsonUtils.fromJson(json, HotKeywordBean.class);
            if (hotKeywordBean == null || !"ok".equals(hotKeywordBean.result)) {
                return;
            }

            List<HotKeywordBean.HotKey> hotSearches = hotKeywordBean.searchHints;
            if (hotSearches != null && hotSearches.size() > 0) {
                // 搜索框热词
                String hotKey = hotKeywordBean.searchHints.get(0).keyword;
                mEditSearchContent.setHint(hotKey);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // Runs before initViews in the base flow only if BaseMvpActivity orders it so; here it
        // reads the location, restores history and sets the result view defaults.
        Logger.d(tag);
        // Location is read once here. If it is null, every searchSellers call returns without a
        // request, showing the error state and a message.
        location = UserApp.location; // 获取位置

        // 获取搜索历史
        Map<String, String> searches = (Map<String, String>) SpUtils.getObject(
                activity, "hot_keys");
        if (searches != null && searches.size() > 0) {
            searchHistory.putAll(searches);
            refreshHistoryViews();
        }

        // Back-to-top starts hidden and appears only through the scroll listener.
        stateViewResult.setImgEmptyIcon(R.drawable.imageholder);
        mIbRoof.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // These four titles follow the order of the sort fields in searchSellers, and each tab
        // index is passed to it as the sort type.
        final String[] mTitles = new String[]{
                getString(R.string.comprehensive),
                getString(R.string.sales),
                getString(R.string.distance),
                getString(R.string.commented)
        };
        isChineseLanguage = SpUtils.getBoolean(getContext(), "languageStr", true);

        ArrayList<Fragment> mFragments = new ArrayList<>();
        List<TabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // Each page is a BlankFragment made with its tab index; the tab index, not the page,
            // drives the search.
            mFragments.add(BlankFragment.newInstance(i));
        }

        //viewpager加载adapter
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(0);

        //TabLayout加载viewpager
        mTabLayout.setViewPager(viewPager);
        mTabLayout.onPageSelected(0);

        // The list starts with an empty adapter and nested scrolling turned off.
        rvSearchResult.setNestedScrollingEnabled(false);
        sellerAdapter = new SellerListAdapter(activity, new ArrayList<>(), isChineseLanguage);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvSearchResult.setAdapter(sellerAdapter);

        // 热门搜索关键词
        getPresenter().loadHotSearch();

        getPresenter().loadRecommendSearchResults();

        // An extra under "keyword_key" starts a search at once with sort type 0, showing LOADING
        // first.
        keyword = getIntent().getStringExtra("keyword_key");
        if (!StringUtils.isEmpty(keyword)) {
            stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
            mEditSearchContent.setText(keyword);
            searchSellers(0);
        }
    }

    @Override
    public void initListeners() {
        mEditSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = mEditSearchContent.getText().toString();
                    String hint = mEditSearchContent.getHint().toString();

                    // Same hint fallback as in searchSellers, applied here so the empty check
                    // below sees the hint.
                    if (!getString(R.string.searchHint).equals(hint) && StringUtils.isEmpty(searchText)) {
                        mEditSearchContent.setText(hint);
                        searchText = hint;
                    }

                    // 判断输入字符串是否有效
                    if (!StringUtils.isEmpty(searchText)) {
                        // Before searching, the list is emptied, the first tab selected,
                        // back-to-top reset and LOADING shown; an empty input shows a prompt and
                        // sends no request.
                        keyword = searchText;
                        sellerAdapter.setDataList(new ArrayList<>());
                        mTabLayout.setCurrentTab(0);
                        resetViews();
                        stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
                        searchSellers(0);
                        // 隐藏键盘
                        KeyboardUtils.hideSoftInput(mEditSearchContent, activity);
                    } else {
                        showToast(getString(R.string.pleaseEnterKeywords));
                    }
                    return true;
                }
                return false;
            }
        });

        mEditSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box switches back to the history and hot panel, rebuilds the
                // history row so new keywords show, and empties the list. Non-empty text only
                // updates keyword and sends no request.
                if (StringUtils.isEmpty(s.toString())) {
                    refreshHistoryViews();
                    mLlSearchHisHot.setVisibility(View.VISIBLE);
                    mLlSearchResult.setVisibility(View.GONE);
                    sellerAdapter.setDataList(new ArrayList<>());
                } else {
                    keyword = s.toString();
                }
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Both callbacks clear the list and re-run the search with the tab index as sort type.
            // Only onTabSelect shows LOADING first.
            @Override
            public void onTabReselect(int tag) {
                sellerAdapter.setDataList(new ArrayList<>());
                searchSellers(tag);
            }

            @Override
            public void onTabSelect(int tag) {
                sellerAdapter.setDataList(new ArrayList<>());
                stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
                searchSellers(tag);
            }
        });

        sellerAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // The tapped row's sellerid is passed to SellerActivity under "seller_id_key".
                try {
                    Intent intent = new Intent(activity, SellerActivity.class);
                    intent.putExtra("seller_id_key", sellerAdapter.getItem(position).sellerid);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        stateViewResult.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                // The retry reuses the selected tab's sort type, so the chosen order survives a
                // reload.
                sellerAdapter.setDataList(new ArrayList<>());
                stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
                searchSellers(mTabLayout.getCurrentTab());
            }
        });

        mTagFilter.setOnTextClickListener(new TagFilterLayout.OnTextClickListener() {
            @Override
            public void onTextSelected(int position, Map<Integer, Integer> filters) {
                // Filter tag changes only narrow the stored results; no request is made.
                filterResults(filters);
            }
        });

        // 设置滑动监听器
        rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is item position 5. For example, scrolling until item 5 is first
                // visible shows the button with a 500 ms fade and scale in, and scrolling back to
                // item 4 fades it out.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) rvSearchResult.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 5 && !isRoofShown) {
                    isRoofShown = true;
                    mIbRoof.setVisibility(View.VISIBLE);
                    Logger.d("位置信息 VISIBLE" + firstVisibleItemPosition);
                    AnimationBuilder showAnimation = ViewAnimator.animate(mIbRoof);
                    showAnimation.alpha(0.0f, 1.0f);
                    showAnimation.scale(0.0f, 1.0f);
                    showAnimation.duration(500L);
                    showAnimation.start();
                } else if (firstVisibleItemPosition < 5 && isRoofShown) {
                    isRoofShown = false;
                    Logger.d("位置信息 GONE" + firstVisibleItemPosition);
                    AnimationBuilder hideAnimation = ViewAnimator.animate(mIbRoof);
                    hideAnimation.alpha(1.0f, 0.0f);
                    hideAnimation.scale(1.0f, 0.0f);
                    hideAnimation.duration(500L);
                    hideAnimation.onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            // The flag is checked again because the user may cross the threshold
                            // back during the 500 ms fade; without the check, a show started
                            // mid-hide would be hidden when the hide ends. The null check covers
                            // views released before the animation stops.
                            if (!isRoofShown && mIbRoof != null) {
                                mIbRoof.setVisibility(View.GONE);
                            }
                        }
                    });
                    hideAnimation.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // 保存搜索历史
        SpUtils.putObject(activity, "hot_keys", searchHistory);
        super.onPause();
    }

    @OnClick({R.id.ib_search_back, R.id.tv_search, R.id.iv_search_clean_his_key, R.id.ib_search_roof_placement})
    public void onViewClicked(View view) {
        // Rapid repeat clicks on any of the four bound buttons are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_search_roof_placement:
                rvSearchResult.smoothScrollToPosition(0);
                break;
            case R.id.ib_search_back:
                finish();
                break;
            // Searches with sort type 0; searchSellers applies the hint fallback and the
            // empty-keyword check.
            case R.id.tv_search:
                mTabLayout.setCurrentTab(0);
                stateViewResult.setViewState(MultiStateView.ViewState.LOADING);
                searchSellers(0);
                KeyboardUtils.hideSoftInput(mEditSearchContent, activity);
                break;
            case R.id.iv_search_clean_his_key:
                // Clearing writes null under "hot_keys" as well as emptying the map and the row,
                // so the history stays gone after the next launch.
                SpUtils.putObject(activity, "hot_keys", null);
                searchHistory.clear();
                mFlowSearchHis.removeAllViews();
                break;
        }
    }
}
