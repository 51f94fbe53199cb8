/*
 * Shows a city picker. City rows read from assets fill an indexed list, a location request
 * rewrites the first row with the detected city, and typing in the search box swaps that list for
 * filtered results. cityAdapter is built in initViews over cityList, and every later change
 * mutates cityList and then calls notifyDataSetChanged. The code treats the first entry as the
 * current-location row, marked by the pinyin DANGQIANWEIZHI: location results overwrite index 0
 * and filtering skips it. Choosing a city returns its name under the extra cityname with RESULT_OK
 * and finishes the screen.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.ClearEditText;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.CityAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.CityBean;
import com.veltatec.jxfuser.bean.Utils;
import com.veltatec.jxfuser.account.UserApi;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.IndexBar;
import com.veltatec.jxfuser.view.IndexLayout;
import com.veltatec.jxfuser.view.CityIndexDecoration;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 */

public class CityListActivity extends BaseMvpActivity<MvpView, UserApi> {
    @BindView(R.id.et_search_city)
    ClearEditText mEditSearchCity;
    /**
     * This label also serves as state: onViewClicked finishes the screen only while it shows the
     * cancel_text string, which onTextChanged sets when the box is empty.
     */
    @BindView(R.id.tv_city_search)
    TextView mTextCitySearch;
    @BindView(R.id.rv_city_list)
    RecyclerView mRvCityList;
    @BindView(R.id.index_layout)
    IndexLayout mIndexLayout;
    @BindView(R.id.rv_search_city)
    RecyclerView mRvSearchCity;
    @BindView(R.id.rl_city_index)
    RelativeLayout mRlIndex;
    /**
     * City rows in display order. Index 0 is the location row that the location callback and the
     * failed-location tap replace with set(0, ...), so the list must be non-empty before either
     * runs.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private CityAdapter cityAdapter = null;
    private CityAdapter searchAdapter = null;
    private LocationClient locationClient;
    /**
     * Last successful fix and its city name, written only by the location callback.
     */
    private BDLocation location;
    private String city;

    /**
     * 加载城市
     */
    private void loadCities() {
        // The callback clears and refills cityList instead of assigning a new list, so the
        // reference handed to cityAdapter in initViews stays the one being filled. It then builds
        // the index on the loaded data.
        new Utils().readFromAssetsList(this, new Utils.OnReadFileListener() {
            @Override
            public void onRead(List<CityBean> list) {
                cityList.clear();
                cityList.addAll(list);
                setupCityList();
            }
        });
    }

    /**
     * 初始化
     */
    private void setupCityList() {
        // The decoration asks for a section name by adapter position and gets it from cityList by
        // the same index, so the adapter order must match cityList.
        CityIndexDecoration cityDecoration = new CityIndexDecoration() {
            @Override
            public String getSectionName(int position) {
                return cityList.get(position).getSou();
            }

        };
        cityDecoration.setTitleHeight(DensityUtils.dp2px(35));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCityList.setLayoutManager(layoutManager);
        mRvCityList.addItemDecoration(cityDecoration);
        mRvCityList.setAdapter(cityAdapter);
        // Builds the side index from getSou values in first-seen order, without duplicates; the
        // location row adds 位置 instead of its own section. For example, sections A, A, B give the
        // labels [A, B].
        List<String> list = new ArrayList<>();
        for (CityBean cityBean : cityList) {
            if (!list.contains(cityBean.getSou())) {
                if ("DANGQIANWEIZHI".equals(cityBean.pinyin)) {
                    list.add("位置");
                    continue;
                }
                list.add(cityBean.getSou());
            }
        }

        mIndexLayout.setIndexBarHeightRatio(0.9f);
        mIndexLayout.setCircleRadius(DensityUtils.dp2px(34));
        mIndexLayout.setCircleDuration(500);
        mIndexLayout.getIndexBar().setIndexsList(list);
        // On an index tap, the first row whose section equals the label is scrolled to the top;
        // the label 位置 instead matches the DANGQIANWEIZHI row. A label with no matching row leaves
        // the list where it is.
        mIndexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void onIndexChanged(String index) {
                for (int i = 0; i < cityList.size(); i++) {
                    CityBean cityBean = cityList.get(i);
                    if (index.equals(cityBean.getSou())) {
                        int offset = 0;
                        layoutManager.scrollToPositionWithOffset(i, offset);
                        break;
                    } else if ("位置".equals(index) && "DANGQIANWEIZHI".equals(cityList.get(i).pinyin)) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // The client and its listener are built only while locationClient is null; later calls
        // only restart the existing client.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedLocationPoiList(true);
            option.setIsNeedAddress(true);
            //设置是否需要地址描述
            option.setIsNeedLocationDescribe(true);
            option.setScanSpan(0);
            option.setCoorType("bd09ll");
            //设置是否需要地址信息
            option.setIsNeedAddress(true);
            option.setAddrType("all");
            option.setOpenGps(false);
            option.setLocationNotify(false);

            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Results that arrive before the cities load are dropped, because there is no
                    // index 0 to overwrite yet.
                    if (cityList.size() == 0) {
                        return;
                    }
                    // A null result or any of the listed location types counts as failure. The
                    // first row then shows 定位失败, the name the row-tap handler checks to retry.
                    if (bdLocation == null || bdLocation.getLocType() == 63 || bdLocation.getLocType() == 167 ||
                            bdLocation.getLocType() == 62) {//定位失败
                        Logger.d("定位失败");
                        CityBean currentCity = new CityBean();
                        currentCity.pinyin = "DANGQIANWEIZHI";
                        currentCity.name = "定位失败";
                        cityList.set(0, currentCity);
                        cityAdapter.notifyDataSetChanged();
                        return;
                    }
                    location = bdLocation;
                    city = location.getCity();
                    CityBean currentCity = new CityBean();
                    currentCity.pinyin = "DANGQIANWEIZHI";
                    currentCity.name = city;
                    cityList.set(0, currentCity);
                    cityAdapter.notifyDataSetChanged();
                    // Only a successful fix stops the client here; the failure branch returns
                    // without stopping it.
                    locationClient.stop();
                }
            });
        }
        locationClient.start();
    }

    /**
     * 关键字查找
     *
     * @param filterStr 关键字
     * @param cityList  城市集合
     */
    public List<CityBean> filterCities(String filterStr, List<CityBean> cityList) {
        // The search starts at index 1, so the location row is never a result. A row matches when
        // its name contains the upper-cased keyword or its getInitial value starts with it: the
        // keyword bj becomes BJ and matches a row whose initial is BJ. An empty keyword returns
        // the passed list itself, which is then sorted in place.
        List<CityBean> filterCityList = new ArrayList<>();
        if (!StringUtils.isEmpty(filterStr)) {
            filterCityList.clear();
            for (int i = 1; i < cityList.size(); i++) {
                CityBean sortModel = cityList.get(i);
                String upperFilterStr = filterStr.toUpperCase();
                String rawName = sortModel.name;//原始名字
                String pinyinName = sortModel.getInitial();
                Logger.d("rawName:" + rawName + "  pinyinName:" + pinyinName + "  upperFilterStr:" + upperFilterStr);
                if (!StringUtils.isEmpty(rawName) && rawName.contains(upperFilterStr)) {
                    filterCityList.add(sortModel);
                } else if (!StringUtils.isEmpty(pinyinName) && pinyinName.startsWith(upperFilterStr)) {
                    filterCityList.add(sortModel);
                }
            }
        } else {
            filterCityList = cityList;
        }
        // The order comes from CityBean's own comparison.
        Collections.sort(filterCityList);
        return filterCityList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initViews() {
        //搜索结果列表
        searchAdapter = new CityAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSearchCity.setLayoutManager(layoutManager);
        mRvSearchCity.setAdapter(searchAdapter);

        //城市列表
        cityAdapter = new CityAdapter(cityList);
    }

    @Override
    public void initListeners() {
        mEditSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = s.toString();
                // Empty text hides the results, shows the indexed list again and puts back the
                // cancel label, which lets a tap on that label close the screen.
                if (StringUtils.isEmpty(search)) {
                    mTextCitySearch.setText(ResourceUtils.getString(R.string.cancel_text));
                    mRvSearchCity.setVisibility(View.GONE);
                    mRlIndex.setVisibility(View.VISIBLE);
                    searchAdapter.setData(new ArrayList<>());
                    return;
                }

                // Any non-empty text switches the label to the search text, so tapping it no
                // longer finishes.
                String text = mTextCitySearch.getText().toString();
                if (!getString(R.string.search_text).equals(text)) {
                    mTextCitySearch.setText(getString(R.string.search_text));
                }
                // This local shadows the field, so the filtered result goes only to searchAdapter
                // and cityList keeps its contents.
                List<CityBean> cityList = filterCities(search, CityListActivity.this.cityList);
                searchAdapter.setData(cityList);
                mRvSearchCity.setVisibility(View.VISIBLE);
                mRlIndex.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditSearchCity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String cityName = mEditSearchCity.getText().toString();
                if (cityName.length() <= 0) {
                }
                return true;
            }
            return false;
        });

        //点击事件
        cityAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // Tapping the 定位失败 row restarts the client and shows the city_locating text in row
                // 0 until the callback writes a result. Any other name is returned to the caller
                // as the selection.
                String name = cityAdapter.getItem(position).name;
                if ("定位失败".equals(name)) {
                    // After onStop has cleared the client, this tap changes nothing.
                    if (locationClient != null) {
                        locationClient.start();
                        CityBean currentCity = new CityBean();
                        currentCity.pinyin = "DANGQIANWEIZHI";
                        currentCity.name = getString(R.string.city_locating);
                        cityList.set(0, currentCity);
                        cityAdapter.notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("cityname", name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        searchAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                try {
                    String name = searchAdapter.getItem(position).name;
                    Intent intent = new Intent();
                    intent.putExtra("cityname", name);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.title_select_city));
        // Cities load before location starts; the callback also ignores results while the list is
        // still empty.
        loadCities();
        startLocation();
    }

    @Override
    protected void onStop() {
        // Dropping the reference means a later startLocation call would build a new client with a
        // new listener.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onStop();
    }

    @OnClick({R.id.tv_city_search})
    public void onViewClicked() {
        String charSequence = mTextCitySearch.getText().toString();
        if (ResourceUtils.getString(R.string.cancel_text).equals(charSequence)) {
            finish();
        }
    }
}
