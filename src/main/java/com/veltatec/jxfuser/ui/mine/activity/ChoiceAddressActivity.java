/*
 * Lets the user pick an address by drilling down from city agent to area, street and community,
 * then returns the chosen community to the caller as a PoiInfo. It also forwards a PoiInfo picked
 * in AddressSelectedActivity. Each pick updates the breadcrumbs list, rebuilds the tab navigator
 * from it and asks the presenter for the next level. Every response comes back through
 * onDataLoaded, keyed by code, which refills the shared lists and switches between the refresh
 * list, the level list and the empty page. The size of breadcrumbs tells the click handlers which
 * level is on screen, and listLevel tells filterList which names to search.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.AgentAreaBean;
import com.veltatec.jxfuser.bean.AgentBean;
import com.veltatec.jxfuser.bean.AreaPointBean;
import com.veltatec.jxfuser.bean.CityAgentListBean;
import com.veltatec.jxfuser.bean.CityAgentResultBean;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.AgentAreaAdapter;
import com.veltatec.jxfuser.ui.mine.adapter.CityAgentAdapter;
import com.veltatec.jxfuser.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * All requests go through getPresenter() and return nothing here; their replies arrive later in
 * onDataLoaded with a code per request kind.
 */
@CreatePresenter(UserApi.class)
@SuppressLint("NonConstantResourceId")
public class ChoiceAddressActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView {

    /**
     * These view fields are filled by ChoiceAddressActivity_ViewBinding and set back to null by
     * its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.et_content)
    EditText mEditText;
    /**
     * The child click handler reads this list as groups of cities, each holding agents;
     * mRecyclerView2 shows the area, street or community list through areaAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.choice_address)
    LinearLayout choice_address;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.no_search_data_iv)
    ImageView no_search_data_iv;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    private CityAgentAdapter cityAdapter; // 城市代理商适配器
    private AgentAreaAdapter areaAdapter; // 代理商区域适配器
    /**
     * Index 0 holds the prompt for the level being chosen, and later entries hold earlier picks in
     * reverse order. For example, after an agent and an area are picked it reads [street prompt,
     * area name, agent name]. Its size (1 home, 2 areas, 3 streets, 4 communities) is what the
     * click handlers switch on.
     */
    private final ArrayList<String> breadcrumbs = new ArrayList<>(); //面包屑
    private static final String LOAD_MODE_REFRESH = "0"; // 刷新加载模式
    private static final String LOAD_MODE_MORE = "1"; // 加载更多模式
    /**
     * onDataLoaded reads this to decide whether a page replaces the city list or is appended to
     * it.
     */
    private String loadMode = LOAD_MODE_REFRESH; // 加载模式，0:刷新，1:加载更多
    /**
     * Paging cursor sent with each city agent request. onRefresh resets it to "0", and each page
     * that adds entries moves it to the cityid of the last list entry.
     */
    private String lastCityId = "0"; // 最后一个城市id，首次为0
    /**
     * Set by the agent, area and street clicks and reused by later requests, including those
     * started from breadcrumb clicks, so backing up keeps the same agent and area.
     */
    private String agentId, // 代理商id
            agentName, // 代理商名
            agentNameV, // 代理商名（_v 版）
            areaId, // 区域id
            areaName, // 区域名
            streetName; // 街道名
    /**
     * areaList holds the full reply for the current level, and filteredList is the instance handed
     * to areaAdapter. Both are cleared and refilled in place, never reassigned.
     */
    private final List<AgentAreaBean> areaList = new ArrayList<>(); // 当前级别的区域数据列表
    private final List<CityAgentListBean> cityAgentList = new ArrayList<>(); // 城市代理商数据列表
    private final List<AgentAreaBean> filteredList = new ArrayList<>(); // 过滤后的区域数据列表
    /**
     * Any value other than 0 makes filterList match community names instead of street names.
     */
    private int listLevel = 0; // 搜索过滤级别（0：街道 ；1 ：小区 ；）


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_address;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        createBackTipDialog(getString(R.string.text_quit_address_tips));
        // The navigator adapter takes its tab count and titles from breadcrumbs, so it needs one
        // entry before initNavigator runs.
        breadcrumbs.add(getString(R.string.text_index)); // 初始化面包屑


        // cityAdapter is bound to cityAgentList, which onDataLoaded code 0 clears or appends to
        // before notifying.
        cityAdapter = new CityAgentAdapter(this, cityAgentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(cityAdapter);

        areaAdapter = new AgentAreaAdapter(this, filteredList);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView2.setAdapter(areaAdapter);

        initNavigator();

        // Listeners are installed before autoRefresh, so the refresh it starts reaches onRefresh
        // and loads the first page.
        initListeners2();

        smart.autoRefresh(); // 触发自动刷新

        stickyLayout.setSticky(true); // 设置是否粘连
    }

    // 初始化导航栏
    private void initNavigator() {

        // A new navigator is built on every call because the tab count and titles come from
        // breadcrumbs, which the click handlers change before calling this again.
        CommonNavigator mNavigator = new CommonNavigator(this);

        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
        mNavigator.setAdjustMode(true);

        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // 返回面包屑个数
                return breadcrumbs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(3);
                indicator.setColors(context.getResources().getColor(R.color.color_main));
                indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // 设置显示文字等
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                // Titles are read from breadcrumbs when the navigator is built, so tab 0 shows the
                // current level's prompt.
                title.setText(breadcrumbs.get(index));
                title.setTextSize(15);
                title.setNormalColor(getResources().getColor(R.color.tv_gray2));
                title.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                // A click removes the clicked tab and every entry before it, and the count left
                // decides which level to reload. For example, with [community prompt, street,
                // area, agent], a click on index 1 leaves [area, agent], size 2, so the street
                // prompt is put back and streets are reloaded for the same agent and area.
                title.setOnClickListener(v -> {

                    breadcrumbs.subList(0, index + 1).clear(); // 清除所点击位置及之前的面包屑

                    int changeFlag = breadcrumbs.size(); // 标识符（点击面包屑导航）

                    switch (changeFlag) {
                        // A size of 3 is left only when the community prompt itself is clicked at
                        // size 4, so the same street's communities are requested again.
                        case 3: // 小区

                            breadcrumbs.add(0, getString(R.string.text_agent_community));

                            // 获取街道关联的小区列表
                            getPresenter().loadAreaCommunities(agentId, areaId, streetName);

                            break;
                        case 2: // 街道

                            breadcrumbs.add(0, getString(R.string.text_agent_street));

                            listLevel = 0; // 搜索过滤级别变成街道级别

                            // 获取街道列表
                            getPresenter().loadAreaStreets(agentId, areaId);

                            break;
                        // Only the agent name is left, so its areas are reloaded; the area reply
                        // hides the search box.
                        case 1: // 选择区域

                            breadcrumbs.add(0, getString(R.string.text_agent_area));

                            // 获取城市代理商可用的区域列表
                            getPresenter().loadAgentAreas(agentId);

                            break;
                        // Every entry was cleared, so the list goes back to the home label and the
                        // city agent list is refreshed from its first page.
                        case 0: // 首页

                            breadcrumbs.add(0, getString(R.string.text_index));

                            mCardView.setVisibility(View.GONE);// 隐藏搜索框

                            smart.setVisibility(View.VISIBLE); // 显示SmartRefreshLayout
                            mRecyclerView2.setVisibility(View.GONE); // 隐藏RecyclerView2
                            no_data_ll.setVisibility(View.GONE); // 隐藏无数据页面
                            smart.autoRefresh(); // 自动刷新
                            break;
                    }

                    // Rebuilding puts the prompt just added at index 0 as the selected tab.
                    initNavigator();

                });
                return title;
            }
        });

        magic.setNavigator(mNavigator);
        // No ViewPager drives this indicator, so these two calls mark tab 0 as selected and place
        // the line under it by hand.
        magic.onPageSelected(0);
        magic.onPageScrolled(0, 0, 0);

    }

    // 初始化监听器
    private void initListeners2() {
        // 刷新控件（下拉刷新、上拉加载更多）
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh restarts paging from cursor "0", so the first page is requested again.
                loadMode = LOAD_MODE_REFRESH;
                lastCityId = "0";
                getPresenter().loadCityAgents(loadMode, lastCityId);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load more keeps the cursor left by the last page, so the next page follows it.
                loadMode = LOAD_MODE_MORE;
                getPresenter().loadCityAgents(loadMode, lastCityId);
            }
        });

        // 选择代理商
        cityAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {

            // groupPosition indexes the city and childPosition the agent within it, both in
            // cityAgentList.
            agentNameV = cityAgentList.get(groupPosition).getAgent().get(childPosition).getAgentname_v();
            agentName = cityAgentList.get(groupPosition).getAgent().get(childPosition).getAgentname();
            agentId = cityAgentList.get(groupPosition).getAgent().get(childPosition).getAgentid();

            // The _v name is used when it is non-empty, otherwise the plain name. It replaces the
            // home label, giving [area prompt, agent name].
            breadcrumbs.set(0, (agentNameV == null || "".equalsIgnoreCase(agentNameV)) ? agentName : agentNameV); // 第一级面包屑改为代理商名

            breadcrumbs.add(0, getString(R.string.text_agent_area)); // 添加第二级面包屑（区域级别）

            initNavigator();

            getPresenter().loadAgentAreas(agentId); // 获取城市代理商可用的区域列表

        });

        // 选中项监听器
        areaAdapter.setOnItemClickListener(new ViewListener() { @Override public void onViewSelected(View view, int position) {

            // The breadcrumb count says which list is shown: 3 is streets, 2 is areas, and any
            // other count is treated as communities.
            switch (breadcrumbs.size()) {
                case 3: // 选择街道

                    String streatname_v = areaAdapter.getItem(position).getStreatname_v();
                    String streatname = areaAdapter.getItem(position).getStreatname();

                    // streetName keeps the _v form when present. It is the value sent with every
                    // community request, including the reload from a breadcrumb click.
                    streetName = (streatname_v == null || "".equalsIgnoreCase(streatname_v)) ? streatname : streatname_v;

                    breadcrumbs.set(0, streetName); // 第一级面包屑改为街道名

                    breadcrumbs.add(0, getString(R.string.text_agent_community)); // 添加第二级面包屑（小区级别）

                    initNavigator();

                    listLevel = 1; // 搜索过滤级别变成小区级别

                    // 获取街道关联的小区列表
                    getPresenter().loadAreaCommunities(agentId, areaId, streetName);

                    break;
                case 2: // 选择区域

                    String areaname_v = areaAdapter.getItem(position).getAreaname_v();
                    String areaname = areaAdapter.getItem(position).getAreaname();

                    areaName = (areaname_v == null || "".equalsIgnoreCase(areaname_v)) ? areaname : areaname_v;
                    // areaId is kept so that street and community requests, including ones from
                    // breadcrumb clicks, use it.
                    areaId = areaAdapter.getItem(position).getAreaid(); // 选中区域id

                    breadcrumbs.set(0, areaName); // 第一级面包屑改为区域名

                    breadcrumbs.add(0, getString(R.string.text_agent_street)); // 添加第二级面包屑（街道级别）

                    initNavigator();

                    listLevel = 0; // 搜索过滤级别变成街道级别

                    // 获取街道列表
                    getPresenter().loadAreaStreets(agentId, areaId);

                    break;
                default: // 选择小区

                    // 获取小区位置
                    getPresenter().loadAreaPoint(areaAdapter.getItem(position).getAddressid());

                    break;
            }
        }});

        // 清除键
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(clear_iv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onClearClicked)
        );

        // 选择地址
        addDisposable(
                com.jakewharton.rxbinding2.view.RxView.clicks(choice_address)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onChoiceAddressClicked)
        );

        // 搜索框（文本监听）
        addDisposable(
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditText)
                .map(CharSequence::toString)
                .subscribe(this::onSearchTextChanged)
        );

        // 搜索框（IME搜索键）
        addDisposable(
                com.jakewharton.rxbinding2.widget.RxTextView.editorActions(mEditText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSearchImeAction)
        );
    }

    /**
     * Runs for clear_iv clicks, at most once per second. Setting null text also emits through
     * textChanges, so filterList runs again via onSearchTextChanged; both calls restore the full
     * level list.
     */
    private void onClearClicked(Object o) throws Exception {

        mEditText.setText(null);

        filterList(null);

    }

    /**
     * Request code 1 is what onActivityResult matches to forward that screen's pick. Clicks are
     * throttled to one per second.
     */
    private void onChoiceAddressClicked(Object o) throws Exception {
        startActivityForResult(new Intent(activity, AddressSelectedActivity.class), 1);
    }

    /**
     * Runs on every text change, and once with the current text when the subscription starts, so
     * the list filters while typing.
     */
    private void onSearchTextChanged(String s) throws Exception {

        // The clear icon is shown only while the box holds text.
        clear_iv.setVisibility(s != null && !"".equalsIgnoreCase(s) ? View.VISIBLE : View.GONE);

        filterList(s);
    }

    /**
     * editorActions emits the action id, and only the search key re-filters. That path trims the
     * text, while live filtering does not.
     */
    private void onSearchImeAction(Integer id) throws Exception {

        if (id == EditorInfo.IME_ACTION_SEARCH) {

            filterList(mEditText.getText().toString().trim());

        }

    }

    // 过滤列表
    public void filterList(String text) {

        // Rebuilds filteredList from areaList. Empty or null text keeps every item; otherwise the
        // lowercased text is matched as a substring of one name per item.
        filteredList.clear();
        if (TextUtils.isEmpty(text)) {
            filteredList.addAll(areaList);

        } else {
            text = text.toLowerCase();
            for (AgentAreaBean item : areaList) {
                // The _v name is matched when it is non-empty, and the plain name only otherwise;
                // an item with both names empty never matches. For example, "Park" becomes "park",
                // and an item with an empty streatname_v and streatname "North Park Rd" matches.
                if (listLevel == 0) { // 街道级别

                    if (!TextUtils.isEmpty(item.getStreatname_v())) { // 优先使用 _v 名称
                        if (item.getStreatname_v().toLowerCase().contains(text)) {
                            filteredList.add(item); // 匹配结果
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getStreatname())) { // 其次使用原名称
                            if (item.getStreatname().toLowerCase().contains(text)) {
                                filteredList.add(item); // 匹配结果
                            }
                        }
                    }

                } else { // 小区级别

                    if (!TextUtils.isEmpty(item.getCommunity_v())) { // 优先使用 _v 名称
                        if (item.getCommunity_v().toLowerCase().contains(text)) {
                            filteredList.add(item); // 匹配结果
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getCommunity())) { // 其次使用原名称
                            if (item.getCommunity().toLowerCase().contains(text)) {
                                filteredList.add(item); // 匹配结果
                            }
                        }
                    }

                }
            }
        }

        // 更新数据显示状态
        if (filteredList.size() > 0) {
            // Visibility is switched only while the search box is shown, which only the street and
            // community replies do.
            if (mCardView.getVisibility() == View.VISIBLE) {
                no_data_ll.setVisibility(View.GONE);
                smart.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.VISIBLE);
            }
            areaAdapter.notifyDataSetChanged();
        } else {
            // When nothing matches, the list is swapped for the empty page with the
            // search-specific image and text.
            if (mCardView.getVisibility() == View.VISIBLE) {
                smart.setVisibility(View.GONE);
                mRecyclerView2.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.VISIBLE);
                no_search_data_iv.setImageResource(R.drawable.q5);
                no_data_tv.setText(R.string.text_no_search_address_data);
            }
        }

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // titleBar pads view_bar so it sits below the status bar.
        immersionBar.titleBar(R.id.view_bar);
        // Asks for dark status bar icons; 0.2f is the darkening alpha ImmersionBar applies where
        // dark icons are not supported.
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /**
     * code says which request this reply belongs to. The body is parsed once into
     * CityAgentResultBean, and each branch reads only its own field. A result other than "ok"
     * (compared ignoring case) shows the tips text instead.
     */
    @Override
    public void onDataLoaded(int code, String result) {

        CityAgentResultBean bean = GsonUtils.fromJson(result, CityAgentResultBean.class);

        switch (code) {
            case 0: // 获取城市代理商列表
                if (bean.getResult().equalsIgnoreCase("ok")) {

                    List<CityAgentListBean> cityAgentListBeanList = bean.getUser2_city_agent_list();

                    if (cityAgentListBeanList != null && cityAgentListBeanList.size() > 0) {

                        List<CityAgentListBean> cityAgentListBeanList2 = new ArrayList<>();
                        for (CityAgentListBean item : cityAgentListBeanList) {
                            // Entries whose cityid equals the cursor are dropped, so a page that
                            // repeats the last city is not appended twice. For example, with
                            // cursor "12" and cities 12, 15 and 18, only 15 and 18 are added and
                            // the cursor becomes "18".
                            if (!lastCityId.equalsIgnoreCase(item.getCityid())) {
                                cityAgentListBeanList2.add(item);
                            }
                        }

                        // Every entry was the cursor city, so paging is marked as ended.
                        if (cityAgentListBeanList2.size() == 0) {
                            smart.finishLoadMoreWithNoMoreData(); // 到底
                        } else {

                            // A refresh clears the old list only once a usable page has arrived,
                            // so the old list stays on screen until then.
                            if (loadMode.equalsIgnoreCase(LOAD_MODE_REFRESH)) {

                                smart.finishRefresh(); // 结束刷新
                                cityAgentList.clear();

                            }
                            if (loadMode.equalsIgnoreCase(LOAD_MODE_MORE)) {
                                smart.finishLoadMore(); // 结束加载更多
                            }

                            cityAgentList.addAll(cityAgentListBeanList2);
                            // The cursor is taken from the merged list, so it is the last city
                            // shown.
                            lastCityId = cityAgentList.get(cityAgentList.size() - 1).getCityid();

                            cityAdapter.notifyDataSetChanged();
                        }

                    } else {

                        // An empty or missing page ends load more, or just stops the refresh
                        // spinner after a refresh.
                        if (loadMode.equalsIgnoreCase(LOAD_MODE_MORE)) {

                            smart.finishLoadMoreWithNoMoreData(); // 到底

                        } else {

                            smart.finishRefresh(); // 结束刷新

                        }
                    }

                } else {
                    showToast(bean.getTips());
                }

                break;
            case 1: // 城市代理商可用的区域列表

                if (bean.getResult().equalsIgnoreCase("ok")) {

                    List<AgentAreaBean> areaListBeanList = bean.getUser2_agent_area_list();

                    if (areaListBeanList != null && areaListBeanList.size() > 0) {

                        // Areas are listed without the search box, so filterList leaves visibility
                        // alone on this level.
                        no_data_ll.setVisibility(View.GONE);
                        mCardView.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.VISIBLE);

                        // areaList is refilled before filteredList copies it, so the adapter
                        // starts with the new level unfiltered.
                        if (areaList.size() > 0) {

                            areaList.clear();

                        }
                        if (filteredList.size() > 0) {

                            filteredList.clear();

                        }

                        areaList.addAll(areaListBeanList); // 更新代理商区域列表

                        filteredList.addAll(areaList); // 更新过滤后列表

                        // Each level sets exactly one of the three show flags before notifying the
                        // adapter.
                        areaAdapter.setShowArea(true);
                        areaAdapter.setShowStreet(false);
                        areaAdapter.setShowCommunity(false);
                        areaAdapter.notifyDataSetChanged();

                    } else {
                        // An empty area list replaces every list with the no-data page and its
                        // area-specific text.
                        mCardView.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tv.setText(R.string.text_no_address_data);
                    }


                } else {
                    showToast(bean.getTips());
                }

                break;
            case 2: // 区域下的街道列表
                if (bean.getResult().equalsIgnoreCase("ok")) {

                    List<AgentAreaBean> streetListBeanList = bean.getUser2_area_streat_list();

                    if (streetListBeanList != null && streetListBeanList.size() > 0) {

                        no_data_ll.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.VISIBLE);

                        // Showing the search box resets it. setText(null) fires the live filter
                        // against the previous level's data, which the refill below then
                        // overwrites.
                        mCardView.setVisibility(View.VISIBLE);
                        mEditText.setText(null);
                        mEditText.clearFocus();
                        mEditText.setHint(getResources().getString(R.string.text_to_search_street));

                        if (areaList.size() > 0) {

                            areaList.clear();

                        }
                        if (filteredList.size() > 0) {

                            filteredList.clear();

                        }

                        areaList.addAll(streetListBeanList); // 更新街道列表

                        filteredList.addAll(areaList); // 更新过滤后列表

                        areaAdapter.setShowArea(false);
                        areaAdapter.setShowStreet(true);
                        areaAdapter.setShowCommunity(false);
                        areaAdapter.notifyDataSetChanged();

                    } else {
                        mCardView.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tv.setText(R.string.text_no_address_data2);
                    }


                } else {
                    showToast(bean.getTips());
                }

                break;
            case 3: // 街道下的小区列表
                if (bean.getResult().equalsIgnoreCase("ok")) {

                    List<AgentAreaBean> communityListBeanList = bean.getUser2_area_community_list();

                    if (communityListBeanList != null && communityListBeanList.size() > 0) {

                        no_data_ll.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.VISIBLE);

                        // Same reset as the street level, with the community hint.
                        mCardView.setVisibility(View.VISIBLE);
                        mEditText.setText(null);
                        mEditText.clearFocus();
                        mEditText.setHint(getResources().getString(R.string.text_to_search_community));

                        if (areaList.size() > 0) {

                            areaList.clear();

                        }
                        if (filteredList.size() > 0) {

                            filteredList.clear();

                        }

                        areaList.addAll(communityListBeanList); // 更新小区列表

                        filteredList.addAll(areaList); // 更新过滤后列表

                        areaAdapter.setShowArea(false);
                        areaAdapter.setShowStreet(false);
                        areaAdapter.setShowCommunity(true);
                        areaAdapter.notifyDataSetChanged();

                    } else {
                        mCardView.setVisibility(View.GONE);
                        smart.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tv.setText(R.string.text_no_address_data3);
                    }


                } else {
                    showToast(bean.getTips());
                }

                break;
            case 4: // 获取用户选择的小区位置

                if (bean.getResult().equalsIgnoreCase("ok")) {

                    // The pick is complete only once the point lookup returns; a null point shows
                    // a toast and keeps the screen open.
                    AreaPointBean areaPointBean = bean.getUser2_area_point_view();

                    if (areaPointBean != null) {

                        // These locals shadow the agent fields, so the fields keep the values
                        // chosen in the list.
                        String agentNameV = areaPointBean.getAgentname_v(); // 代理商名（_v）
                        String agentName = areaPointBean.getAgentname(); // 代理商名

                        String areaNameV = areaPointBean.getAreaname_v(); // 区域名（_v）
                        String areaName = areaPointBean.getAreaname(); // 区域名

                        String streatNameV = areaPointBean.getStreatname_v(); // 街道名（_v）
                        String streatName = areaPointBean.getStreatname(); // 街道名

                        String communityV = areaPointBean.getCommunity_v(); // 小区名（_v）
                        String communityName = areaPointBean.getCommunity(); // 小区名

                        // Each part falls back to its plain name when the _v name is null or
                        // empty.
                        agentNameV = (agentNameV == null || "".equalsIgnoreCase(agentNameV)) ? agentName : agentNameV
                        ;
                        areaNameV = (areaNameV == null || "".equalsIgnoreCase(areaNameV)) ? areaName : areaNameV
                        ;
                        streatNameV = (streatNameV == null || "".equalsIgnoreCase(streatNameV)) ? streatName : streatNameV
                        ;
                        communityV = (communityV == null || "".equalsIgnoreCase(communityV)) ? communityName : communityV
                        ;

                        PoiInfo info = new PoiInfo();
                        info.name = communityV; // 兴趣点名称（小区 _v 名称优先）
                        // Parts are joined without separators; agent "A", area "B", street "C" and
                        // community "D" give "ABCD".
                        info.address = agentNameV + areaNameV + streatNameV + communityV; // 地址描述（代理商+区域+街道+小区，_v 名称优先）
                        // Latitude and longitude arrive as strings; Double.parseDouble throws on a
                        // null or non-numeric value.
                        info.location = new LatLng(Double.parseDouble(areaPointBean.getLatitude()), Double.parseDouble(areaPointBean.getLongitude()));

                        // 返回结果
                        Intent intent = new Intent();
                        // onActivityResult uses the same "poi_info_key" extra, so the caller reads
                        // one key whichever way the address was chosen.
                        intent.putExtra("poi_info_key", info); // 兴趣点信息
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {
                        showToast(getString(R.string.text_no_find_poi));
                    }

                } else {
                    showToast(bean.getTips());
                }


                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1, from AddressSelectedActivity, is handled. Its
        // PoiInfo is passed straight on as this screen's result and the screen closes.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1: // 返回数据
                    PoiInfo poiInfo = data.getParcelableExtra("poi_info_key");

                    // 返回结果
                    Intent intent = new Intent();
                    intent.putExtra("poi_info_key", poiInfo); // 兴趣点信息
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }

        }

    }
}
