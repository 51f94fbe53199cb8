/*
 * Lets the user pick a place and hands it back to the caller as the activity result. After
 * location permission is granted, a one-shot location fix moves the map, sets the city and
 * reverse-geocodes the fix to fill the nearby list; every later pan or zoom that ends
 * reverse-geocodes the new map centre the same way. Typing a keyword hides the map panel and runs
 * a paged POI search in the current city, with later pages appended on load-more. Tapping a row in
 * either list returns that PoiInfo. The map, search objects and adapters are created in initMap,
 * which initPresenter runs, and initListeners uses those adapters, so initPresenter must run
 * first.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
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
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.permission.PermissionCallback;
import com.brilerio.myutils.permission.PermissionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.ui.mine.adapter.PoiInfoAdapter;
import com.veltatec.jxfuser.adapter.PoiSearchAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.utils.AppUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.DividerItemDecoration;
import com.veltatec.jxfuser.view.PopupDialog;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点页面类
 */
@CreatePresenter(UserApi.class)
public class AddressSelectedActivity extends BaseMvpActivity<MvpView, UserApi> implements BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    @BindView(R.id.iv_select_city)
    ImageView mIvSelectCity;
    @BindView(R.id.tv_selected_city)
    TextView mTextSelectedCity;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.rv_nearby)
    RecyclerView mRvResult;

    /**
     * The text watcher shows this map-and-nearby panel when the search box is empty and hides it
     * otherwise; mLlSelectedSearch is always switched the opposite way.
     */
    @BindView(R.id.ll_selected_main)
    RelativeLayout mLlSelectedMain;
    @BindView(R.id.refresh_layout_search)
    SmartRefreshLayout mRefreshLayoutSearch;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.ll_selected_search)
    LinearLayout mLlSelectedSearch;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    private PoiSearchAdapter searchAdapter;    //poi搜索适配器
    /**
     * Shows nearbyResults, which each reverse-geocode result replaces.
     */
    private PoiInfoAdapter nearbyAdapter;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    /**
     * Set only on the first fix after a start or a tap on the locate button.
     */
    private LatLng currentLatLng;
    /**
     * Comes from the location fix or from the city picker; searchPoi falls back to a fixed default
     * city when it is null or empty.
     */
    private String city;
    private PoiSearch poiSearch = null; // poi搜索
    /**
     * Never reassigned: results are cleared and appended in place, and then the adapter that was
     * given this list is notified.
     */
    private List<PoiInfo> searchResults = new ArrayList<>();
    private List<PoiInfo> nearbyResults = new ArrayList<>();
    /**
     * Zero-based page sent with each search. A keyword change resets it to 0 and load-more
     * increments it; page 0 replaces the list and later pages append to it.
     */
    private int pageIndex = 0;
    /**
     * One listener instance is reused across every LocationClient created, so onLocateClick can
     * unregister the same object it registered.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();
    private String keyword;
    /**
     * Gates the one-time recentre, city update and reverse geocode in LocationReceiver; the locate
     * button sets it back to true.
     */
    private boolean firstLocate = true;
    private PopupDialog permissionDialog;
    /**
     * Set to false just before each permission request and to true by any answer; the delayed
     * runnable reads it to decide whether to show the explanation popup.
     */
    private boolean permissionAnswered;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Only ACCESS_FINE_LOCATION is checked here, but the request asks for both entries of
     * PERMISSIONS.
     */
    @Override
    public void initViews() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 弹窗说明为什么要请求权限
                requestLocationPermission();
            } else {
                requestLocationPermission();
            }
        } else {
            // 权限已经被授予了，执行操作
            initLocationClient();
            // With a scan span of 0, start() produces a single fix, delivered to locationReceiver.
            locationClient.start();
        }
    }

    // 请求定位权限
    private void requestLocationPermission() {
        // The explanation dialog appears 200 ms after the system request has already been made,
        // unless the request was answered by then.
        permissionAnswered = false;
        // The Handler is bound to the calling thread's looper, so the runnable runs on the thread
        // that made the request.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // If any permission callback or onRequestPermissionsResult ran within 200 ms, no
                // popup is shown at all.
                if (!permissionAnswered)
                    showPermissionDialog();
            }
        }, 200);
        // The helper's callbacks fire when onRequestPermissionsResult forwards the system results
        // to it.
        PermissionHelper.getInstance()
                .request(this,
                        PERMISSIONS,
                        new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                permissionAnswered = true;
                                if (permissionDialog != null)
                                    permissionDialog.dismiss();
                            }

                            @Override
                            public void onGranted() {
                                permissionAnswered = true;
                                if (permissionDialog != null)
                                    permissionDialog.dismiss();
                                Logger.d("onGranted");
                                // The location client is only created once permission is granted;
                                // before that, locationClient stays null.
                                initLocationClient();
                                locationClient.start();
                            }
                        });
    }

    // 弹出定位权限使用提醒弹框
    private void showPermissionDialog() {
        // Fills the title and content views of the inflated layout with the location-permission
        // explanation.
        View popView = AppUtils.inflateView(this, R.layout.dialog_blueteeth);
        TextView tvPopTitle = popView.findViewById(R.id.tv_pop_title);
        TextView tvPopContent = popView.findViewById(R.id.tv_pop_content);
        tvPopTitle.setText("位置权限使用说明");
        tvPopContent.setText("需要允许获取您的位置信息，用于您的外卖订单的配送。");

        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        builder.setFocusable(false);
        builder.setOutsideTouchable(false);
        builder.setSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(popView);

        PopupDialog popupDialog = builder.build();
        popupDialog.showAt(0, 0, 100);
        // Kept so that whichever permission answer arrives first can dismiss it.
        permissionDialog = popupDialog;
    }

    /**
     * Builds a fresh client on every call, so any previous one has to be stopped and unregistered
     * first, as onLocateClick does. The options ask for a single fix with address and nearby POIs,
     * with GPS off.
     */
    private void initLocationClient() {
        locationClient = new LocationClient(AddressSelectedActivity.this);
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationPoiList(true);  // 是否需要POI信息，就是周围建筑物的信息
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);     //是否需要地址描述，如：黄台路xxx号
        option.setScanSpan(0);  //设置发起定位请求时，调用start()方法后，0：定位一次，>1000：间隔该毫秒数多次定位
        option.setCoorType("bd09ll");   //设置定位坐标系类型，这里是百度
        option.setIsNeedAddress(true);      //设置是否需要地址信息，如果设置为false，定位结果将不包含地址信息。
        option.setAddrType("all");      //设置定位结果包含地址信息类型，如果设置All，定位结果将包含地址和周边POI信息。
        option.setOpenGps(false);  //设置是否打开gps
        option.setLocationNotify(false);    //设置是否当GPS有效时，按照1S/1次频率输出GPS定位结果
        locationClient.setLocOption(option);
        // 注册定位监听器
        locationClient.registerLocationListener(locationReceiver);
    }

    /**
     * Starts the map at zoom 15, registers this activity for map-status, POI-search and geocode
     * callbacks, and creates both list adapters over the shared result lists.
     */
    private void initMap() {
        mMap.showScaleControl(false);       //不显示地图比例尺
        mMap.showZoomControls(false);        //不显示地图自带放大缩小控件
        baiduMap = mMap.getMap();        //获取地图引用
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);        //设置为普通地图模式
        // 地图状态改变对象
        MapStatus mapStatus = new MapStatus.Builder().zoom(15.0f).build();        //创建地图状态
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);       //创建地图状态改变对象，传入地图状态
        baiduMap.setMapStatus(mapUpdate);
        // onMapStatusChangeFinish reverse-geocodes the map centre, so the end of each pan or zoom
        // refreshes the nearby list.
        baiduMap.setOnMapStatusChangeListener(this);

        // poiSearch and geoCoder are released in onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        //  poi 列表，有关键字输入才显示。显示搜索后的地点列表
        searchAdapter = new PoiSearchAdapter(searchResults);
        mRvSearch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvSearch.addItemDecoration(new DividerItemDecoration(activity, 1));
        mRvSearch.setAdapter(searchAdapter);
        //  定位后的周围地点列表显示
        nearbyAdapter = new PoiInfoAdapter(nearbyResults);
        mRvResult.setLayoutManager(new LinearLayoutManager(activity));
        mRvResult.setAdapter(nearbyAdapter);
    }

    @Override
    public void initListeners() {
        // Only load-more is used on this layout; pull-to-refresh is disabled.
        mRefreshLayoutSearch.setEnableRefresh(false);
        mRefreshLayoutSearch.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Asks for the next page for the same keyword; onGetPoiResult appends it.
                pageIndex++;
                searchPoi();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box only switches back to the map panel; no search is sent.
                if (s.length() <= 0) {
                    if (mLlSelectedMain.getVisibility() != View.VISIBLE) {
                        mLlSelectedMain.setVisibility(View.VISIBLE);
                        mLlSelectedSearch.setVisibility(View.GONE);
                    }
                } else {
                    mLlSelectedMain.setVisibility(View.GONE);
                    mLlSelectedSearch.setVisibility(View.VISIBLE);
                    // Each edit starts a new search from page 0, so the next result replaces the
                    // list instead of adding to it.
                    keyword = s.toString();
                    pageIndex = 0;
                    searchPoi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nearbyAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View childView, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen PoiInfo under "poi_info_key" with RESULT_OK; the
                // search list below uses the same key.
                intent.putExtra("poi_info_key", nearbyResults.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View childView, int position) {
                Intent intent = new Intent();
                intent.putExtra("poi_info_key", searchResults.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 定位按钮的点击事件
        bindClick(ivLocation, this::onLocateClick);
    }

    // 定位按钮的点击事件
    private void onLocateClick(Object o) {
        // Makes the next fix recentre the map, update the city and refresh the nearby list again.
        firstLocate = true;
        // locationClient is null before permission is granted and after onStop.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        initLocationClient();
        locationClient.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 110 is the request code used when opening the city picker in onViewClicked.
        if (requestCode == 110) {
            if (data != null) {
                // An empty or missing "cityname" extra falls back to the fixed default city, and
                // later searches use this value.
                String city = com.brilerio.myutils.AppUtils.defaultIfEmpty(data.getStringExtra("cityname"), "海口市");
                this.city = city;
                mTextSelectedCity.setText(com.brilerio.myutils.AppUtils.defaultIfEmpty(city, getString(R.string.city)));
            }
        }
    }

    /**
     * Bound to both the search box and the city label, but only a tap on the city label does
     * anything.
     */
    @OnClick({R.id.edit_search, R.id.tv_selected_city})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_selected_city) {
            startActivityForResult(new Intent(activity, NewCityListActivity.class), 110);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Nothing in onStart restarts location; a new client is only built by onLocateClick or
        // after a permission grant.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onStop();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }


    /**
     * Reads keyword, city and pageIndex from fields. For example, typing a keyword sends page 0
     * (results 1 to 15), and one load-more sends page 1, whose results are appended as 16 to 30.
     */
    private void searchPoi() {
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(com.brilerio.myutils.AppUtils.defaultIfEmpty(city, "海口市"));
        option.keyword(keyword);
        option.isReturnAddr(true);
        // This page size is paired with the 15 checked in onGetPoiResult to detect the last page.
        option.pageCapacity(15);
        option.pageNum(pageIndex);
        poiSearch.searchInCity(option);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Null once the views are unbound, so a result that arrives after teardown is dropped.
        if (mRefreshLayoutSearch == null) {
            return;
        }
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        if (poiInfoList != null && poiInfoList.size() > 0) {
            // Page 0 replaces the old results; any later page is appended.
            if (pageIndex == 0) {
                searchResults.clear();
                mRefreshLayoutSearch.setEnableLoadMore(true);
            }
            searchResults.addAll(poiInfoList);
            searchAdapter.setKeyword(keyword);
            searchAdapter.notifyDataSetChanged();
            // A short page means no more results. For example, 9 results on page 2 disable
            // load-more, and 15 keep it on.
            if (poiInfoList.size() < 15) {
                mRefreshLayoutSearch.setEnableLoadMore(false);
            } else {
                mRefreshLayoutSearch.setEnableLoadMore(true);
            }
        } else {
            if (pageIndex == 0)
                searchResults.clear();
            mRefreshLayoutSearch.setEnableLoadMore(true);
        }
        searchAdapter.notifyDataSetChanged();
        // Ends the load-more indicator whichever branch ran.
        mRefreshLayoutSearch.finishLoadMore();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // 在此处理逆地理编码的结果，将结果显示在UI上
        List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
        Log.d("tracer", "这里的值:" + list);
        nearbyResults.clear();
        if (list != null && !"".equals(list)) {
            nearbyResults.addAll(list);
        }
        nearbyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The map centre after the gesture or animation ends is the point that gets
        // reverse-geocoded.
        LatLng latLng1 = mapStatus.target;
        Log.d("tracer", "最后停止点:" + latLng1.latitude + "," + latLng1.longitude);
        // 开始逆地理编码
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng1);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //当需要权限回调时调用此代码
        permissionAnswered = true;
        // Forwarding the results is what triggers onGranted or onDenied in the callback passed
        // from requestLocationPermission.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(activity);
        createBackTipDialog(getString(R.string.gps)).setOnBackClickListener(v -> finish());
        // The map, search objects and adapters have to exist before initListeners attaches
        // listeners to the adapters.
        initMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void onDestroy() {
        // Releases the search and geocoder instances created in initMap; mMap is then set to null.
        if (poiSearch != null)
            poiSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        if (mMap != null) {
            mMap.onDestroy();
            mMap = null;
        }
        super.onDestroy();
    }

    //定位监听
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // baiduMap is null until initMap has run, and any fix before then is ignored.
            if (bdLocation != null && baiduMap != null) {
                // Null once the views are unbound, so a late fix does nothing.
                if (mTextSelectedCity == null) {
                    return;
                }
                //定位结果
                final MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())    //设置手机定位数据精度信息
                        .direction(bdLocation.getDirection())   //设置方向
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(locationData);            //设置定位数据

                // Stored app-wide on every fix, not only the first.
                UserApp.location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Only the first fix after a start or a tap on the locate button moves the map and
                // updates the city and nearby list.
                if (firstLocate) {
                    firstLocate = false;
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                            new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()),
                            18.0f);
                    baiduMap.animateMapStatus(statusUpdate);        //以动画方式更新地图状态
                    currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    city = bdLocation.getCity();
                    if (activity != null) {
                        // The label is updated through runOnUiThread, because the text change has
                        // to happen on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextSelectedCity.setText(com.brilerio.myutils.AppUtils.defaultIfEmpty(city, getString(R.string.city)));
                            }
                        });
                    }

                    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                    option.location(currentLatLng);
                    // Fills the nearby list for the fix position right away.
                    geoCoder.reverseGeoCode(option);
                }
            }
        }
    }
}
