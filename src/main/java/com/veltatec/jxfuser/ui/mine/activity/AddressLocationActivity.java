/*
 * Lets the user pick an address in several ways and hands the choice back to the rest of the app.
 * The sources are saved addresses, nearby POIs from reverse geocoding, a paged keyword POI search
 * in the current city, a city picker, an on-demand location fix, and three fixed recommended
 * spots. Every pick builds an EventAddress, posts it on EventBus's default bus and finishes the
 * activity. Three panels share one screen and are swapped by visibility: the main panel, the
 * search panel and the city panel. currentCity, searchKeyword and searchPageNum are shared state
 * that feeds searchPoi. initListeners attaches listeners to adapters that initPresenter creates,
 * so it must run after initPresenter.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionCallback;
import com.brilerio.myutils.permission.PermissionHelper;
import com.brilerio.myutils.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.adapter.CityAdapter;
import com.veltatec.jxfuser.adapter.PoiSearchAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.CityAgentListBean;
import com.veltatec.jxfuser.bean.CityAgentResultBean;
import com.veltatec.jxfuser.bean.CityBean;
import com.veltatec.jxfuser.bean.EventAddress;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.bean.Utils;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.ui.mine.adapter.AddressListAdapter;
import com.veltatec.jxfuser.ui.mine.adapter.PoiInfoAdapter;
import com.veltatec.jxfuser.ui.mine.bean.AddressBean;
import com.veltatec.jxfuser.ui.mine.bean.AddressData;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.BottomBar;
import com.veltatec.jxfuser.view.CityIndexDecoration;
import com.veltatec.jxfuser.view.DividerItemDecoration;
import com.veltatec.jxfuser.view.IndexBar;
import com.veltatec.jxfuser.view.IndexLayout;
import com.veltatec.jxfuser.view.PopupDialog;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <i>Description:</i> 地址选择、搜索定位地址界面。<br/>
 */
@CreatePresenter(UserApi.class)
public class AddressLocationActivity extends BaseMvpActivity<MvpView, UserApi> implements MvpView,
        OnGetPoiSearchResultListener {

    // 添加新地址视图
    @BindView(R.id.add_address)
    LinearLayout add_address;
    // 主地址区域的滚动容器
    @BindView(R.id.ll_address_main_nest)
    NestedScrollView ll_address_main_nest;
    /**
     * Main panel. It is hidden whenever the search panel is shown, and the back key restores it.
     */
    @BindView(R.id.ll_address_main)
    LinearLayout mLlAddressMain;
    @BindView(R.id.ll_address_search)
    LinearLayout mLlAddressSearch;
    /**
     * Search results panel. It opens when the search field is tapped or the keyboard's search
     * action fires.
     */
    @BindView(R.id.mLlSelectedSearch)
    LinearLayout mLlSelectedSearch;
    // 我的地址标题
    @BindView(R.id.my_address_tv)
    TextView my_address_tv;
    // 地址管理标题文本
    @BindView(R.id.address_manage_tv)
    TextView address_manage_tv;
    // 我的地址列表展开和收起按钮
    @BindView(R.id.hide_open_tv)
    TextView hide_open_tv;
    /**
     * Switches between loading, content, error and empty states. Its empty-click and error-reload
     * listeners both reload the saved addresses after a network check.
     */
    @BindView(R.id.stateView)
    MultiStateView stateView;
    //我的地址区域，可整体隐藏
    @BindView(R.id.my_address_ll)
    RelativeLayout my_address_ll;
    //附近地址列表
    @BindView(R.id.nearAddRv)
    RecyclerView nearAddRv;
    //附近地址标题
    @BindView(R.id.near_address_tv)
    TextView near_address_tv;
    /**
     * Saved-address list. It shows either the first five addresses or all of them, depending on
     * isAddressListExpanded.
     */
    @BindView(R.id.mRvMyAddress)
    RecyclerView mRvMyAddress;
    /**
     * Shows currentCity. Tapping it opens the city chooser through onViewClicked.
     */
    @BindView(R.id.mTextAddressCity)
    TextView mTextAddressCity;
    @BindView(R.id.tvAddressCur)
    TextView tvAddressCur;
    /**
     * Reset to city_icon after a city is picked from the city panel.
     */
    @BindView(R.id.mIvSelectCity)
    ImageView mIvSelectCity;
    /**
     * Shows the first POI name of a location fix, or a status text such as locating or failure.
     */
    @BindView(R.id.mTextAddressDetails)
    TextView mTextAddressDetails;
    /**
     * Tapping this row starts a fresh location fix, or asks for location permission first.
     */
    @BindView(R.id.mRlAddressLocation)
    RelativeLayout mRlAddressLocation;
    /**
     * City panel. Every panel switch in this class hides it.
     */
    @BindView(R.id.mRlSelectedCity)
    RelativeLayout mRlSelectedCity;
    @BindView(R.id.mRvCitys)
    RecyclerView mRvCitys;
    /**
     * Side index bar for the city list. It is filled with distinct section tags once the city file
     * has been read.
     */
    @BindView(R.id.mIndexLayout)
    IndexLayout mIndexLayout;
    @BindView(R.id.mEditAddressSearch)
    EditText mEditAddressSearch;
    @BindView(R.id.mRvSearch)
    RecyclerView mRvSearch;
    @BindView(R.id.mRefreshLayoutSearch)
    SmartRefreshLayout mRefreshLayoutSearch;
    /**
     * Shown only when the launching intent's home_seller_list_size extra is 0 or missing.
     */
    @BindView(R.id.mLlMainAddress)
    LinearLayout mLlMainAddress;
    /**
     * Recommended-address tiles. Each one posts a fixed address and finishes the activity.
     */
    @BindView(R.id.mLlRecommendAddress)
    LinearLayout mLlRecommendAddress;
    @BindView(R.id.mLlRecommendAddress1)
    LinearLayout mLlRecommendAddress1;
    @BindView(R.id.mLlRecommendAddress2)
    LinearLayout mLlRecommendAddress2;
    //位置权限说明对话框
    private PopupDialog permissionDialog;


    /**
     * Read by loadMyAddresses so that a reload keeps the current collapsed or expanded view. Only
     * onToggleAddressList flips it.
     */
    private boolean isAddressListExpanded;      // 标记当前列表是否展开 ，默认为关
    private AddressListAdapter addressAdapter;  // 地址列表适配器
    /**
     * Handed to the adapter at construction. Later loads replace the adapter's data through
     * setData with other lists.
     */
    private final List<AddressBean> myAddressList = new ArrayList<>();  // 地址数据列表
    /**
     * Both lists are rebuilt on every load that returns more than five addresses. With five or
     * fewer they keep their old contents but are not shown.
     */
    private List<AddressBean> firstFiveAddresses = new ArrayList<>();   // 前 5 条地址列表
    private List<AddressBean> allAddresses = new ArrayList<>();         // 全量地址列表
    private Drawable  arrowDrawable;                                    // 可绘制对象，用于显示箭头
    private PoiInfoAdapter nearAdapter;
    /**
     * Created in initPresenter and destroyed in onDestroy. reverseGeocode recreates it if it is
     * null.
     */
    private GeoCoder geoCoder;
    /**
     * Written by the cached location, the city picker, the city-panel selection, what == 11
     * results and live location fixes. searchPoi uses it as the search city and falls back to a
     * default when it is empty.
     */
    private String currentCity;
    /**
     * Read from SpUtils key "languageStr", defaulting to true. It decides whether tapping the city
     * opens the city list directly or asks the presenter first.
     */
    private boolean isChineseLanguage; //判断语言是不是中文

    //反向地理编码得到的周边POI列表
    private List<PoiInfo> nearPoiList = new ArrayList<>();

    /**
     * Created in initSearchList with this activity as its result listener, and destroyed in
     * onDestroy.
     */
    private PoiSearch poiSearch = null;
    /**
     * Kept so that load-more pages reuse the same keyword, and so the search adapter can be told
     * which keyword to highlight.
     */
    private String searchKeyword;
    /**
     * Shared with searchAdapter by reference. Page 0 results replace its contents and later pages
     * append to it.
     */
    private List<PoiInfo> searchPoiList = new ArrayList<>();
    private PoiSearchAdapter searchAdapter;
    /**
     * Created lazily by startLocation. onStop stops it and sets it to null, so the next location
     * request builds and configures a new client.
     */
    private LocationClient locationClient;
    /**
     * 0 for a new query. The load-more listener increments it before calling searchPoi.
     */
    private int searchPageNum = 0;
    /**
     * One receiver instance, registered on each new LocationClient.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Filled in the asset-read callback of initCityList. cityAdapter and the index decoration both
     * read it by position.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private CityAdapter cityAdapter = null;
    /**
     * Starts true and is read by the city selection listener to decide which panel to show after a
     * pick.
     */
    private boolean isCityListVisible = true;


    /**
     * Handles presenter results by request code. For what == 10 the message is a city-agent JSON.
     * A result of "ok" with a non-empty agent list opens ChoiceAddressActivity (request 1101). Any
     * other case opens NewCityListActivity (request 110) with the shown city name. Any other code
     * switches the state view to content, and what == 11 also sets currentCity from the message.
     */
    @Override
    public void onDataLoaded(int what, String message) {
        if (what == 10) {
            List<CityAgentListBean> mCityAgentListBeanList;
            Intent intent = new Intent();
            CityAgentResultBean mCityAgentResultBean = GsonUtils.fromJson(message,CityAgentResultBean.class);
            // The comparison ignores case, so "OK" also counts. Any other result falls back to the
            // plain city list.
            if (mCityAgentResultBean.getResult().equalsIgnoreCase("ok")) {
                mCityAgentListBeanList = mCityAgentResultBean.getUser2_city_agent_list();
                if (mCityAgentListBeanList != null && mCityAgentListBeanList.size() > 0) {
                    // Request 1101 comes back in onActivityResult with a PoiInfo, which is posted
                    // directly as the chosen address.
                    startActivityForResult(new Intent(activity, ChoiceAddressActivity.class), 1101);
                } else {
                    intent.setClass(activity, NewCityListActivity.class);
                    intent.putExtra("city_name",mTextAddressCity.getText().toString().trim());
                    startActivityForResult(intent, 110);
                }
            }else {
                intent.setClass(activity, NewCityListActivity.class);
                intent.putExtra("city_name",mTextAddressCity.getText().toString().trim());
                startActivityForResult(intent, 110);
            }

        } else {
            // This ends the LOADING state set in initData for every result except what == 10.
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            if (what == 11) {
                currentCity = message;
                mTextAddressCity.setText(message);
            }
        }
    }

    /**
     * Switching to the error state lets the user retry through the error-reload listener set in
     * initListeners.
     */
    @Override
    public void showMessage(String message, boolean isNetError) {
        super.showMessage(message, isNetError);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * 初始化地址选择界面。<br/>
     * 设置适配器、获取城市列表等。
     */
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        // Decides which city chooser the city label opens.
        isChineseLanguage = SpUtils.getBoolean(getContext(), "languageStr", true);
        BottomBar bottomBar = createBackTipDialog(getString(R.string.txt_enter_address));

        // 自定义视图设置文本按钮
        bottomBar.setLeftIcon(R.drawable.back_show); // 返回按钮
        bottomBar.setRightTextStyle(getString(R.string.txt_new), getResources().getColor(R.color.c_1A6FF4), 16);

        // Center and right clicks on the bar both go to onAddAddressClick, which requires login.
        bottomBar.setCenterAndRightClickListener(view -> onAddAddressClick(view));
        // 设置地址列表视图

        mLlMainAddress.setVisibility(getIntent().getIntExtra("home_seller_list_size", 0) == 0 ? View.VISIBLE : View.GONE);
        // The adapter starts with the empty myAddressList, and loadMyAddresses later fills it
        // through setData.
        addressAdapter = new AddressListAdapter(this, myAddressList);
        mRvMyAddress.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvMyAddress.setAdapter(addressAdapter);


        // 设置附近地址视图
        nearAdapter = new PoiInfoAdapter(nearPoiList);
        nearAddRv.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
        nearAddRv.setAdapter(nearAdapter);

        // Must exist before reverseGeocode runs below. onDestroy calls destroy on it without a
        // null check.
        geoCoder = GeoCoder.newInstance();

        // 获取城市列表
        initCityList();
        // Both of these create adapters that initListeners dereferences, so they must run before
        // it.
        initSearchList();

        // Nearby POIs are looked up only when fine location is granted and a previous fix is
        // stored in UserApp.location. Otherwise fixed failure texts are shown.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && UserApp.location != null) {
            reverseGeocode(UserApp.location);
        } else {
            mTextAddressCity.setText("定位失败");
            mTextAddressDetails.setText("无地址信息，请核对");
        }
    }

    /**
     * 读取缓存的上次定位结果并显示。
     */
    @Override
    public void initData() {
        // The LOADING state ends in onDataLoaded, showMessage, onResume or the onStopped callback
        // of loadMyAddresses.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // The parcel is written by LocationReceiver under the same key, so the last successful fix
        // is shown until a new one arrives.
        Parcel parcel = SpUtils.getParcel(activity, "location_local_key");
        if (parcel != null) {
            BDLocation location = BDLocation.CREATOR.createFromParcel(parcel);
            if (location != null) {
                List<Poi> poiList = location.getPoiList();
                // Uses the first POI's name. A missing or empty POI list gives an empty detail
                // text.
                String poiName = poiList != null && poiList.size() > 0 ? poiList.get(0).getName() : "";
                mTextAddressDetails.setText(poiName);
                currentCity = location.getCity();
                // Shows a generic location label when the cached fix has no city.
                mTextAddressCity.setText(AppUtils.defaultIfEmpty(currentCity, getString(R.string.public_location)));
            }
        }
    }

    /**
     * 初始化监听器。<br/>
     * 设置新建地址、地址管理按钮的点击监听器；设置展开/收起列表按钮的点击监听器等。
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initListeners() {
        // 设置添加按钮的点击监听器
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(add_address).throttleFirst(1L, TimeUnit.SECONDS).subscribe(value -> {
            // throttleFirst drops taps that come within one second of the last accepted tap. This
            // keeps a double tap from opening two AddressNewModifyActivity screens.
            onAddClick(value);
        }));
        // 设置管理按钮的点击监听器
        bindClick(address_manage_tv, value -> {
            onManageClick(value);
        });
        // 设置展开和隐藏更多列表的点击监听器
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(hide_open_tv).subscribe(value -> {
            // Not throttled, so each tap flips the list between five addresses and all of them.
            onToggleAddressList(value);
        }));
        // A nearby POI is posted with its name and coordinates, an empty province and no city.
        nearAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                PoiInfo mPoiInfo = nearAdapter.getItem(position);
                EventAddress mEventAddress = new EventAddress(0, mPoiInfo.name, "");
                mEventAddress.latitude = String.valueOf(mPoiInfo.location.latitude);
                mEventAddress.longitude = String.valueOf(mPoiInfo.location.longitude);
                EventBus.getDefault().post(mEventAddress);
                finish();
            }
        });
        // A saved address is posted under its getAddr2 value, with its stored coordinates as
        // strings.
        addressAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                AddressBean mAddressBean = addressAdapter.getItem(position);
                EventAddress mEventAddress = new EventAddress(0, mAddressBean.getAddr2(), "");
                mEventAddress.latitude = String.valueOf(mAddressBean.getLatitude());
                mEventAddress.longitude = String.valueOf(mAddressBean.getLongitude());
                EventBus.getDefault().post(mEventAddress);
                finish();
            }
        });

        // The empty state also serves as the offline screen set in onResume, so its button
        // rechecks the network before reloading.
        stateView.setOnEmptyClickListener(new MultiStateView.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                if (!AppUtils.isNetworkConnected(activity)) {
                    showToast(getString(R.string.public_network_is_exception));
                    return;
                }
                loadMyAddresses();
            }
        });
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void onErrorReload() {
                if (!AppUtils.isNetworkConnected(activity)) {
                    showToast(getString(R.string.public_network_is_exception));
                    return;
                }
                loadMyAddresses();
            }
        });
        // Each text emission starts a search. RxBinding also emits the current text on subscribe,
        // and that initial empty text just clears the result list.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEditAddressSearch).map(CharSequence::toString).subscribe(key -> {
            // 处理文本变化
            onSearchTextChanged(key);
        }));

        // Only IME_ACTION_SEARCH is acted on in onSearchActionChanged. Other actions are ignored.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.editorActions(mEditAddressSearch).subscribe(actionId -> {
            // 处理键盘操作
            onSearchActionChanged(actionId);
        }));


        // The search list only pages forward. onGetPoiResult decides whether further pages are
        // allowed.
        mRefreshLayoutSearch.setEnableRefresh(false);
        // 设置上拉加载的监听器
        mRefreshLayoutSearch.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page number goes up before the search, so onGetPoiResult sees a non-zero
                // page and appends instead of replacing.
                searchPageNum++;
                searchPoi();
            }
        });

        // Search picks carry province and city as well, unlike nearby and saved-address picks.
        searchAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // Any exception while building the event is printed, and the activity stays open.
                try {
                    EventAddress mEventAddress = new EventAddress(0, searchPoiList.get(position).name, searchPoiList.get(position).province);
                    mEventAddress.latitude = String.valueOf(searchPoiList.get(position).location.latitude);
                    mEventAddress.longitude = String.valueOf(searchPoiList.get(position).location.longitude);
                    mEventAddress.city = searchPoiList.get(position).city;
                    EventBus.getDefault().post(mEventAddress);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the city for later searches and closes the city panel.
        cityAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                currentCity = cityList.get(position).name;

                mTextAddressCity.setText(currentCity);
                // true returns to the main panel and false returns to the search panel. Each
                // branch writes back the value it just tested, so the flag does not change here.
                if (isCityListVisible) {
                    mLlAddressMain.setVisibility(View.VISIBLE);
                    ll_address_main_nest.setVisibility(View.VISIBLE);
                    mLlSelectedSearch.setVisibility(View.GONE);
                    isCityListVisible = true;
                } else {
                    mLlAddressMain.setVisibility(View.GONE);
                    ll_address_main_nest.setVisibility(View.GONE);
                    mLlSelectedSearch.setVisibility(View.VISIBLE);
                    isCityListVisible = false;
                }
                mRlSelectedCity.setVisibility(View.GONE);
                mIvSelectCity.setImageResource(R.drawable.city_icon);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave the page unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 110) {

            if (data != null) {
                // An empty or missing "cityname" extra falls back to a fixed default city.
                currentCity = AppUtils.defaultIfEmpty(data.getStringExtra("cityname"), "海口市");
                mTextAddressCity.setText(currentCity);
            }

        } else if (requestCode == 1101) {

            // Reads the PoiInfo under "poi_info_key" and posts it with province, city and
            // coordinates, as a search pick does.
            PoiInfo poiInfo = (PoiInfo) data.getParcelableExtra("poi_info_key");
            EventAddress mEventAddress = new EventAddress(0, poiInfo.name, poiInfo.province);
            mEventAddress.latitude = String.valueOf(poiInfo.location.latitude);
            mEventAddress.longitude = String.valueOf(poiInfo.location.longitude);
            mEventAddress.city = poiInfo.city;
            EventBus.getDefault().post(mEventAddress);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_address_location; //布局文件
    }

    /**
     * 销毁地理编码实例，并调用父类的 onDestroy 方法。
     */
    @Override
    protected void onDestroy() {
        // Both native search instances are released before the base teardown.
        geoCoder.destroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }


    /**
     * Receives keyword search pages. Example: page 0 with 15 POIs clears the list, adds 15 and
     * keeps load-more on. Page 1 with 7 POIs appends them for a total of 22, and load-more turns
     * off because 7 < 15. The 15 matches pageCapacity in searchPoi.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        try {
            List<PoiInfo> poiInfos = result.getAllPoi();
            Logger.d("poiInfos:" + poiInfos);

            if (poiInfos != null && poiInfos.size() > 0) {
                if (searchPageNum == 0) {
                    searchPoiList.clear();
                    mRefreshLayoutSearch.setEnableLoadMore(true);
                }
                searchPoiList.addAll(poiInfos);
                searchAdapter.setKeyword(searchKeyword);
                searchAdapter.notifyDataSetChanged();
                if (poiInfos.size() < 15) {
                    mRefreshLayoutSearch.setEnableLoadMore(false);
                } else {
                    mRefreshLayoutSearch.setEnableLoadMore(true);
                }
            } else {
                // An empty first page clears old results. An empty later page keeps what was
                // already loaded.
                if (searchPageNum == 0) {
                    searchPoiList.clear();
                }
                mRefreshLayoutSearch.setEnableLoadMore(false);
            }

            searchAdapter.notifyDataSetChanged();
            // Closes the load-more footer on every path that does not throw.
            mRefreshLayoutSearch.finishLoadMore();
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }


    /**
     * The remaining search callbacks are part of the listener interface and are not used by this
     * screen.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * When the main panel is hidden, back restores it and hides the search and city panels instead
     * of leaving. Otherwise it returns RESULT_CANCELED and finishes. Other keys go to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!(mLlAddressMain.getVisibility() == View.VISIBLE)) {

                mLlAddressMain.setVisibility(View.VISIBLE);
                ll_address_main_nest.setVisibility(View.VISIBLE);
                mLlSelectedSearch.setVisibility(View.GONE);
                mRlSelectedCity.setVisibility(View.GONE);

                return false;
            }
            setResult(RESULT_CANCELED);
            finish();
            return true;


        }
        return super.onKeyDown(keyCode, event);
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionHelper, which calls the PermissionCallback given in
        // requestLocationPermission.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * Runs on every resume, so saved addresses reload after returning from
     * AddressNewModifyActivity or MyAddressActivity. Offline, the empty state becomes a retry
     * screen with a request button. Online, that button text is cleared and logged-out users just
     * get content.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppUtils.isNetworkConnected(activity)) {
            stateView.setTextEmptyContent(getString(R.string.public_network_error) + "!");
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
            stateView.setImgEmptyIcon(R.drawable.public_default_exception);
            stateView.setTextEmptyBtn(getString(R.string.public_network_initiate_request));
        } else {
            stateView.setTextEmptyBtn("");
            if (UserInfo.isLogin()) {
                loadMyAddresses();
            } else {
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
        }
    }


    @Override
    protected void onStop() {
        // Setting the client to null makes startLocation build and register a new client the next
        // time.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onStop();
    }

    /**
     * ButterKnife routes clicks on these views here.
     */
    @OnClick({R.id.mEditAddressSearch, R.id.mTextAddressCity, R.id.mRlAddressLocation, R.id.mLlRecommendAddress,
            R.id.mLlRecommendAddress1, R.id.mLlRecommendAddress2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mEditAddressSearch:
                // The first tap on the search field switches to the search panel. Later taps
                // change nothing.
                if (mLlSelectedSearch.getVisibility() != View.VISIBLE) {
                    mLlSelectedSearch.setVisibility(View.VISIBLE);
                    mLlAddressMain.setVisibility(View.GONE);
                    ll_address_main_nest.setVisibility(View.GONE);
                    mRlSelectedCity.setVisibility(View.GONE);
                }
                break;
            case R.id.mTextAddressCity:
                // The Chinese setting opens the city list directly. Otherwise the presenter loads
                // city agents first, and onDataLoaded decides the next screen from the what == 10
                // result.
                if (isChineseLanguage) {
                    Intent intent = new Intent();
                    intent.setClass(activity, NewCityListActivity.class);
                    intent.putExtra("city_name",mTextAddressCity.getText().toString().trim());
                    startActivityForResult(intent, 110);
                }else {
                    getPresenter().loadCityAgentsWithProgress("0","0");
                }
                break;
            case R.id.mRlAddressLocation:
                // Without fine location, both branches request permission. With it, a new fix
                // starts at once.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // A permission request is made in every ungranted case, whether or not the
                    // system says a rationale should be shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // 权限被拒绝过，显示一个解释给用户
                        requestLocationPermission();
                    } else {
                        requestLocationPermission();
                    }
                } else {
                    // 权限已被授予，启动位置服务
                    mTextAddressDetails.setText(getString(R.string.public_locating) + "...");
                    Logger.d("onGranted");
                    // startLocation ensures a configured client exists. The client is then stopped
                    // if running and restarted, so each tap asks for a fresh single fix.
                    startLocation();
                    if (locationClient.isStarted()) {
                        locationClient.stop();
                    }
                    locationClient.start();
                }
                break;
            case R.id.mLlRecommendAddress:
                // Each recommended tile posts a fixed name, province and coordinates with no city,
                // then finishes.
                EventAddress mEventAddress = new EventAddress(0, "于田县商圈", "新疆维吾尔自治区");
                mEventAddress.latitude = "36.863077";
                mEventAddress.longitude = "81.672076";
                EventBus.getDefault().post(mEventAddress);
                finish();
                break;
            case R.id.mLlRecommendAddress1:
                mEventAddress = new EventAddress(0, "皮山县商圈", "新疆维吾尔自治区");
                mEventAddress.latitude = String.valueOf(37.58410102294874);
                mEventAddress.longitude = String.valueOf(78.2920759532789);
                EventBus.getDefault().post(mEventAddress);
                finish();
                break;
            case R.id.mLlRecommendAddress2:
                mEventAddress = new EventAddress(0, "伽师县商圈", "新疆维吾尔自治区");
                mEventAddress.latitude = String.valueOf(39.4947028443067);
                mEventAddress.longitude = String.valueOf(76.73021515970129);
                EventBus.getDefault().post(mEventAddress);
                finish();
                break;
        }
    }


    /**
     * 加载我的地址列表。<br/>
     * 通过 UserApi 获取地址信息，并显示到地址列表中。
     */
    private void loadMyAddresses() {
        // onStopped ends loading and shows content. onSecond shows the server's tips text, and
        // onLast fills the saved-address section.
        UserApi.loadAddresses(new DataListener<AddressData>() {
            @Override
            public void onStopped() {
                super.onStopped();
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                showLoading(false);
            }

            @Override
            public void onSecond(AddressData bean) {
                super.onSecond(bean);
                showToast(bean.getTips());
            }

            @Override
            public void onLast(AddressData data) {
                // No data or an empty list hides the whole "my address" section along with its
                // title and toggle.
                if (data == null || data.getAddressList() == null || data.getAddressList().size() == 0) {
                    my_address_tv.setVisibility(View.GONE);
                    hide_open_tv.setVisibility(View.GONE);
                    my_address_ll.setVisibility(View.GONE);
                    return;
                }
                my_address_ll.setVisibility(View.VISIBLE);
                List<AddressBean> addressList = data.getAddressList();
                // The expand toggle appears only when there are more than five addresses.
                hide_open_tv.setVisibility(addressList.size() > 5 ? View.VISIBLE : View.GONE);
                my_address_tv.setVisibility(View.VISIBLE);
                // Example: 8 addresses collapsed show 5 rows, and after a toggle all 8. A reload
                // while expanded keeps all 8 showing.
                if (addressList.size() > 5) {
                    for (int i = 0; i < addressList.size(); i++) {
                        firstFiveAddresses = new ArrayList<>();
                        allAddresses = new ArrayList<>();
                        allAddresses.addAll(addressList);
                    }
                    for (int z = 0; z < 5; z++) {
                        firstFiveAddresses.add(addressList.get(z));
                    }
                    addressAdapter.setData(isAddressListExpanded ? allAddresses : firstFiveAddresses);
                } else {
                    // Five or fewer addresses are shown in full, since the toggle is hidden.
                    addressAdapter.setData(addressList);
                }
            }
        });
    }

    /**
     * 请求定位权限。
     */
    private void requestLocationPermission() {
        // The explanation dialog is shown before the system prompt and dismissed in both
        // callbacks.
        showLocationPermissionDialog();
        // Coarse and fine location are requested together through PermissionHelper.
        // onRequestPermissionsResult forwards the outcome back to it.
        PermissionHelper.getInstance().request(this,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
                new PermissionCallback() {
            @Override
            public void onDenied(String cApp) {
                // Denial leaves the fixed failure texts that initPresenter also uses.
                if(permissionDialog != null) {permissionDialog.dismiss();}
                mTextAddressCity.setText("定位失败");
                mTextAddressDetails.setText("无地址信息，请核对");
            }

            @Override
            public void onGranted() {
                if(permissionDialog != null) {permissionDialog.dismiss();}
                mTextAddressDetails.setText(getString(R.string.public_locating) + "...");
                Logger.d("onGranted");
                // Same start sequence as a tap with permission already granted.
                startLocation();
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
                locationClient.start();
            }
        });
    }

    /**
     * Builds the indexed city panel. Section headers and the side index both come from each
     * CityBean's getSou value.
     */
    private void initCityList() {//自己的封装城市列表
        CityIndexDecoration decoration = new CityIndexDecoration() {
            @Override
            public String getSectionName(int position) {
                return cityList.get(position).getSou();
            }
        };
        // Section title rows are 40 dp tall.
        decoration.setTitleHeight(DensityUtils.dp2px(40.0F));
        cityAdapter = new CityAdapter(cityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCitys.addItemDecoration(decoration);//头部索引
        mRvCitys.setLayoutManager(layoutManager);
        mRvCitys.setAdapter(cityAdapter);

        new Utils().readFromAssetsList(this, new Utils.OnReadFileListener() {
            @Override
            public void onRead(List<CityBean> lstCitys) {
                // Replaces any previous contents, so a repeated read does not duplicate cities.
                cityList.clear();
                cityList.addAll(lstCitys);
                // 收集不重复的索引字母
                List<String> mTags = new ArrayList<>();
                // Tags keep first-seen order without duplicates. For example, sou values A, A, B,
                // A give index entries A and B.
                for (CityBean cityBean : cityList) {
                    if (!mTags.contains(cityBean.getSou())) {
                        mTags.add(cityBean.getSou());
                    }
                }

                mIndexLayout.setIndexBarHeightRatio(0.9f);
                mIndexLayout.setCircleRadius(DensityUtils.dp2px(34.0F));
                mIndexLayout.setCircleDuration(500);
                mIndexLayout.getIndexBar().setIndexsList(mTags);
                mIndexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
                    @Override
                    public void onIndexChanged(String word) {
                        // Scrolls so the first city with the touched tag is at the top. A tag with
                        // no match does nothing.
                        for (int i = 0; i < cityList.size(); i++) {
                            if (word.equals(cityList.get(i).getSou())) {
                                layoutManager.scrollToPositionWithOffset(i, 0);
                                return;
                            }
                        }
                    }
                });
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Configures the client only when it is null. A client kept between taps is reused as is.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            // 通过LocationClientOption设置LocationClient相关参数
            LocationClientOption option = new LocationClientOption();

            // 需要返回周边POI列表
            option.setIsNeedLocationPoiList(true);

            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);

            // 定位间隔为0，即仅定位一次
            option.setScanSpan(0);

            // 坐标系类型：百度经纬度坐标系 bd09ll
            option.setCoorType("bd09ll");

            // 需要地址信息
            option.setIsNeedAddress(true);

            // 返回全部地址信息
            option.setAddrType("all");

            // 不使用gps
            option.setOpenGps(false);

            // Together with setScanSpan(0) above, this asks for a single fix instead of periodic
            // updates.
            option.setLocationNotify(false);

            // 将配置设置到LocationClient
            locationClient.setLocOption(option);

            // 注册定位监听
            locationClient.registerLocationListener(locationReceiver);
        }
    }

    /**
     * Handles each location fix from the client. Valid fixes are cached and, when they carry a POI
     * name, posted as the chosen address.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 检查是否获取到有效的位置信息
            if (bdLocation == null) {
                return;  // 如果位置信息为空，直接返回
            }

            // 以下定位类型表示定位失败
            if (bdLocation.getLocType() == 63 ||
                    bdLocation.getLocType() == 167 ||
                    bdLocation.getLocType() == 62) {
                Logger.d("定位失败");
                return;  // 如果定位失败，记录日志并返回
            }

            // Saved before any UI update, so initData shows this fix the next time the screen
            // opens.
            SpUtils.putParcelable(activity, "location_local_key", bdLocation);
            // 获取POI列表并提取名称
            List<Poi> poiList = bdLocation.getPoiList();
            String poiName = "";

            // 如果poiList不为空且有元素，则获取名称
            if (poiList != null && !poiList.isEmpty()) {
                poiName = poiList.get(0).getName();
            }

            // 根据poiName更新UI
            if (mTextAddressDetails == null) return;  // 如果TextView为空，直接返回
            // Shows a failure text when the fix has no POI name.
            mTextAddressDetails.setText(AppUtils.defaultIfEmpty(poiName, getString(R.string.public_location_failure)));

            // 如果poiName不为空，创建事件并发布
            if (!StringUtils.isEmpty(poiName)) {
                // Only a fix with a POI name closes the page with an address. currentCity and
                // UserApp.location below are still updated after finish() is called.
                EventAddress evt = new EventAddress(0, poiName, "");
                evt.latitude = String.valueOf(bdLocation.getLatitude());
                evt.longitude = String.valueOf(bdLocation.getLongitude());
                evt.city = bdLocation.getCity();
                EventBus.getDefault().post(evt);
                finish();
            }

            // 更新当前城市
            currentCity = bdLocation.getCity();

            // 设置 UserApp.location
            UserApp.location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // 更新城市显示
            mTextAddressCity.setText(AppUtils.defaultIfEmpty(currentCity, getString(R.string.public_location)));

        }
    }

    private void initSearchList() {
        // 创建一个POI搜索实例
        poiSearch = PoiSearch.newInstance();
        // Search pages arrive in this activity's onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);
        searchAdapter = new PoiSearchAdapter(searchPoiList);
        mRvSearch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvSearch.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRvSearch.setAdapter(searchAdapter);
    }

    /**
     * 处理添加地址按钮的点击事件。<br/>
     * 启动新建或编辑地址界面。
     *
     * @param view 点击的视图
     */
    private void onAddAddressClick(View view) {
        // 检查用户是否已登录
        if (!UserInfo.isLoginSkip(activity)) return;
        // 启动编辑或新建地址界面
        Intent intent = new Intent(activity, AddressNewModifyActivity.class);
        // Reached only for logged-in users, since isLoginSkip returning false ends the method.
        startActivity(intent);
    }

    /**
     * 处理添加按钮的点击事件。<br/>
     * 登录后启动新建或编辑地址界面。
     *
     * @param o 参数（未使用）
     * @throws Exception 操作失败时抛出异常
     */
    private void onAddClick(Object o) throws Exception {
        // Stops when UserInfo.isLoginSkip returns false.
        if (!UserInfo.isLoginSkip(activity)) return;
        // 启动新建或编辑地址界面
        startActivity(new Intent(activity, AddressNewModifyActivity.class));
    }

    /**
     * 处理管理按钮的点击事件。<br/>
     * 启动我的地址管理界面。
     *
     * @param o 参数（未使用）
     */
    private void onManageClick(Object o) {
        // Same login gate as the add buttons.
        if (!UserInfo.isLoginSkip(activity)) return;
        // 启动我的地址界面
        startActivity(new Intent(activity, MyAddressActivity.class));

    }

    /**
     * 处理展开/收起按钮的点击事件。<br/>
     * 切换地址列表的展开状态，更新按钮文本和图标，调整列表显示的数据。
     *
     * @param o 参数（未使用）
     * @throws Exception 操作失败时抛出异常
     */
    private void onToggleAddressList(Object o) throws Exception {
        // 根据当前状态设置按钮文本
        com.jakewharton.rxbinding2.widget.RxTextView.text(hide_open_tv).accept(isAddressListExpanded ? "展开更多地址" : "收起");

        // 更新按钮的右侧图标
        arrowDrawable = getResources().getDrawable(!isAddressListExpanded ? R.drawable.put_hide : R.drawable.arrow_down_icon);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or the arrow has no size.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        hide_open_tv.setCompoundDrawablePadding(DensityUtils.dp2px(activity, 5.0F));
        hide_open_tv.setCompoundDrawables(null, null, arrowDrawable, null);

        // 根据当前状态更新地址列表
        if (isAddressListExpanded) {
            // Text, icon and list are chosen from the state before the flip below. When expanded,
            // the list collapses to the first five and the button offers to expand.
            addressAdapter.setData(firstFiveAddresses);
        } else {
            addressAdapter.setData(allAddresses);
        }

        // 切换展开状态
        isAddressListExpanded = !isAddressListExpanded;
    }

    /**
     * A non-empty key restarts from page 0. Clearing the field empties the results without
     * searching.
     */
    private void onSearchTextChanged(String key) throws Exception {
        if (key != null && key.length() > 0) {
            searchKeyword = key;
            searchPageNum = 0;
            searchPoi();
        } else {
            searchKeyword = "";
            searchPoiList.clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the search panel if needed, then searches the current text. An empty text clears the
     * results and shows a hint toast.
     */
    private void onSearchActionChanged(Integer actionId) throws Exception {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!(mLlSelectedSearch.getVisibility() == View.VISIBLE)) {
                mLlSelectedSearch.setVisibility(View.VISIBLE);
                mLlAddressMain.setVisibility(View.GONE);
                ll_address_main_nest.setVisibility(View.GONE);
                mRlSelectedCity.setVisibility(View.GONE);
            }
            String key = mEditAddressSearch.getText().toString();
            if (key.length() <= 0) {
                searchKeyword = "";
                searchPoiList.clear();
                searchAdapter.notifyDataSetChanged();
                showToast("请输入要查询的地址");
            } else {
                searchKeyword = key;
                searchPageNum = 0;
                searchPoi();
            }
        }
    }

    /**
     * Starts an async in-city search whose pages arrive in onGetPoiResult. An empty currentCity
     * falls back to a default district. Exceptions are logged and no results arrive.
     */
    private void searchPoi() {
        try {
            PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
            poiCitySearchOption.city(AppUtils.defaultIfEmpty(currentCity, "和田地区"));  //设置检索城市
            poiCitySearchOption.keyword(searchKeyword); // 设置检索关键字
            poiCitySearchOption.isReturnAddr(true);
            // 15 per page. onGetPoiResult treats a page with fewer than 15 results as the last
            // one.
            poiCitySearchOption.pageCapacity(15);
            poiCitySearchOption.pageNum(searchPageNum);
            poiSearch.searchInCity(poiCitySearchOption);

        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }


    /**
     * 根据给定的经纬度进行反向地理编码，将结果（周边地址）更新到 UI 上。
     *
     * @param mLatLng 需要进行反向地理编码的经纬度
     */
    private void reverseGeocode(LatLng mLatLng) {
        // A new listener replaces the old one on each call, so only the latest handler updates the
        // nearby list.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();  // 创建一个实例
        }
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // 正向地理编码结果，此处不使用
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // The field is replaced by the result's own list, and the adapter then gets it
                // through setData. A null or empty list returns early, leaving the nearby
                // heading as it was.
                nearPoiList = reverseGeoCodeResult.getPoiList();  // 获取周边POI列表
                // A null or empty list leaves the nearby heading hidden and the adapter unchanged.
                if (nearPoiList == null || nearPoiList.isEmpty()) {
                    return;
                }

                // Looks the heading view up again if the bound reference is null.
                if (near_address_tv == null) {
                    near_address_tv = findViewById(R.id.near_address_tv);
                }
                near_address_tv.setVisibility(View.VISIBLE);
                nearAdapter.setData(nearPoiList);
            }

        });
        // The result arrives asynchronously in the listener set above.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));//反向地理编码
    }

    /* 定位 - 显示权限说明视图 */
    private void showLocationPermissionDialog() {
        // Builds the location-use explanation shown above the system permission prompt.
        View view = com.veltatec.jxfuser.utils.AppUtils.inflateView(this, R.layout.layout_permission_instructions_dialog);
        TextView positive_hint_Tv = view.findViewById(R.id.positive_hint_Tv);
        TextView instructions_Tv = view.findViewById(R.id.instructions_Tv);
        positive_hint_Tv.setText("位置权限使用说明");
        instructions_Tv.setText("根据您的位置信息为您推荐周边的生活服务。");
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        // The dialog cannot be cancelled or closed by an outside tap. Only the permission
        // callbacks dismiss it.
        builder.setCancelable(false);
        builder.setOutsideTouchable(false);
        // Full screen width, with the height following the content.
        builder.setSize(ScreenUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        builder.setContentView(view);
        PopupDialog popupDialog = builder.build();
        popupDialog.showAt(0, 0, 100);
        // Kept so the permission callbacks can dismiss it.
        permissionDialog = popupDialog;
    }
}
