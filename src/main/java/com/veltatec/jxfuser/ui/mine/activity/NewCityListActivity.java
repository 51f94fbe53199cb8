/*
 * Lets the user pick a city and returns it to the caller as the "cityname" extra with RESULT_OK.
 * An indexed list shows every city read from assets. A header row above it shows the located city
 * and a grid of hot cities fetched from the server. Typing in the search box swaps the indexed
 * list for a filtered result list. Each pick path sets the result and finishes the activity, and
 * initPresenter builds views and adapters first because the loaders and listeners fill and use
 * them.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.view.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.adapter.CityAdapter;
import com.veltatec.jxfuser.adapter.HotCityAdapter;
import com.veltatec.jxfuser.adapter.IndexCityAdapter;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.bean.CityBean;
import com.veltatec.jxfuser.bean.HotCityBean;
import com.veltatec.jxfuser.bean.Utils;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.utils.ViewListener;
import com.veltatec.jxfuser.view.QGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;

public class NewCityListActivity extends BaseMvpActivity<MvpView, MinePresenter> implements MvpView {
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.no_search_tv)
    TextView noSearchTv;
    @BindView(R.id.tv_city_search)
    TextView mTextCitySearch;
    @BindView(R.id.rv_search_city)
    RecyclerView mRvSearchCity;
    @BindView(R.id.et_search_city)
    ClearEditText mEditSearchCity;

    private IndexCityAdapter cityAdapter;
    private LocationHeaderAdapter headerAdapter;
    private HotCityAdapter hotCityAdapter;

    /**
     * The launching intent, reused as the result for list, header and hot-city picks; search picks
     * send a new Intent instead.
     */
    private Intent resultIntent;

    private LocationClient locationClient;

    /**
     * Shared with hotCityAdapter and filled by loadHotCities; grid positions index straight into
     * it.
     */
    private final List<HotCityBean.HotCityBean2> hotCities = new ArrayList<>();

    private CityAdapter searchAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        String locationName = getIntent().getStringExtra("city_name");

        // Order matters here. The layout manager and resultIntent come first, the adapters must
        // exist before the click listener is attached and before the loaders fill them, and the
        // header can take the location only once headerAdapter exists.
        initViews3();
        initAdapters();
        setCityClickListener();

        loadHotCities();
        loadCityList();

        // An empty name or the location-failed label is swapped for a fixed default name.
        if(TextUtils.isEmpty(locationName)||"定位失败".equalsIgnoreCase(locationName)){
            locationName = "于田县商圈";
        }

        headerAdapter.setLocation(locationName);
    }

    private void loadHotCities() {
        // Sends a POST to the user_agent_info action with no body parameters, tagged with this
        // activity so OkGo can cancel it by that tag.
        String url = HostConfig.actionUrl + "user_agent_info";

        PostRequest postRequest = (PostRequest) OkGo.<String>post(url).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // Uses the response body as the message if there is one, otherwise the exception's
                // message, and shows nothing if both are null.
                String msg = response.body();
                if (msg == null && response.getException() != null) {
                    msg = response.getException().getMessage();
                }
                if (msg != null) {
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    HotCityBean hotCityBean = GsonUtils.fromJson(response.body(),HotCityBean.class);
                    // The result check ignores case, and the hot cities are appended rather than
                    // replaced, so each successful call adds to the list.
                    if (hotCityBean != null && "OK".equalsIgnoreCase(hotCityBean.getResult())) {
                        hotCities.addAll(hotCityBean.getUser_agent_info());
                        hotCityAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse or update errors are only printed, and the grid keeps its earlier
                    // items.
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadCityList() {
        final List<CityBean> cityList = new ArrayList<>();
        final Utils utils = new Utils();

        // readFromAssetsList hands the parsed cities to the callback, which copies them into
        // cityList and gives that list to the indexed adapter.
        utils.readFromAssetsList(this, res1 -> fillCityList(cityList, res1) );
    }

    private void fillCityList(final List<CityBean> cityList, final List<CityBean> res1) {
        // Clearing before copying makes a repeated callback replace the list rather than extend
        // it.
        cityList.clear();
        cityList.addAll(res1);

        cityAdapter.setDatas(cityList);
    }

    private void onBackClicked(Object object) {
        NewCityListActivity.this.finish();
    }

    /**
     * Matches a city when its name contains the upper-cased query or its getInitial() value starts
     * with it; Chinese characters are unchanged by upper-casing. For example, typing "b" becomes
     * "B" and keeps cities whose initial starts with "B". Matches are sorted by the cities'
     * natural order, and an empty query returns the given list itself, sorted in place.
     */
    public List<CityBean> filterCities(String filterStr, final List<CityBean> cities) {
        List<CityBean> filterList = new ArrayList<>();

        if (!StringUtils.isEmpty(filterStr)) {
            String filterUpperStr = filterStr.toUpperCase();
            for (int i = 1; i < cities.size(); i++) {
                CityBean cityBean = cities.get(i);

                String rawName = cityBean.name;
                String pinyinName = cityBean.getInitial();

                Logger.d("rawName:" + rawName + "  pinyinName:" + pinyinName + "  upperFilterStr:" + filterUpperStr);

                boolean findFlag = false;
                if (!StringUtils.isEmpty(rawName)) {
                    if (rawName.contains(filterUpperStr)) {
                        findFlag = true;
                    }
                }

                if (!StringUtils.isEmpty(pinyinName)) {
                    if (pinyinName.startsWith(filterUpperStr)) {
                        findFlag = true;
                    }
                }

                if (findFlag) {
                    filterList.add(cityBean);
                }
            }
        } else {
            filterList = cities;
        }

        Collections.sort(filterList);

        return filterList;
    }

    public void initAdapters() {
        searchAdapter = new CityAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvSearchCity.setLayoutManager(linearLayoutManager);
        mRvSearchCity.setAdapter(searchAdapter);

        // Indexed list of all cities; its items are also the source for search filtering.
        cityAdapter = new IndexCityAdapter(this);
        indexableLayout.setAdapter(cityAdapter);
        indexableLayout.setOverlayStyle_Center();

        // Pinyin is configured with the city dictionary, which supplies place-name readings,
        // before any cities are loaded.
        com.github.promeg.pinyinhelper.Pinyin.Config option = com.github.promeg.pinyinhelper.Pinyin.newConfig();
        option.with(CnCityDict.getInstance(this));

        com.github.promeg.pinyinhelper.Pinyin.init(option);

        indexableLayout.setCompareMode(0);

        // The header gets one placeholder item so it renders one row; its index label in the side
        // bar is the arrow.
        List<String> headerList = new ArrayList<>();
        headerList.add("");

        headerAdapter = new LocationHeaderAdapter("↑", null, headerList);
        indexableLayout.addHeaderAdapter(headerAdapter);
    }

    public void initViews3() {
        resultIntent = getIntent();

        // Sets the layout manager, which the indexed list needs before initAdapters attaches the
        // adapter.
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * This screen ignores presenter replies; hot cities come from a direct OkGo request.
     */
    @Override
    public void onDataLoaded(int msgId, String data) {

    }

    public void setCityClickListener() {
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityBean>() {
            @Override
            public void onItemClick(View v, int section, int adapterPosition, CityBean data) {
                // Only rows with a non-negative section return a city, and the chosen name goes
                // back under "cityname".
                if (section >= 0) {
                    resultIntent.putExtra("cityname", data.name);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The back icon closes the screen without setting a result.
        bindClick(ivBack, (Object value) -> onBackClicked(value));

        mEditSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-filters the full city list from cityAdapter, so deleting characters
                // widens the results again.
                String str=s.toString();
                // Clearing the box restores the label and the indexed list and empties the result
                // list.
                if (StringUtils.isEmpty(str)) {
                    mTextCitySearch.setText(ResourceUtils.getString(R.string.research));
                    noSearchTv.setVisibility(View.GONE);
                    mRvSearchCity.setVisibility(View.GONE);
                    indexableLayout.setVisibility(View.VISIBLE);
                    searchAdapter.setData(new ArrayList<>());
                } else {
                    // The label is rewritten only when it differs, so typing more letters does not
                    // reset it each time.
                    String searching = mTextCitySearch.getText().toString();
                    if (!getString(R.string.researching).equals(searching)) {
                        mTextCitySearch.setText(getString(R.string.researching));
                    }
                    List<CityBean> cityList = filterCities(str, cityAdapter.getItems());
                    // With matches, the result list replaces the indexed list; with none, both
                    // lists hide and the no-result text shows.
                    if (cityList.size() > 0) {
                        searchAdapter.setData(cityList);
                        mRvSearchCity.setVisibility(View.VISIBLE);
                        indexableLayout.setVisibility(View.GONE);
                        noSearchTv.setVisibility(View.GONE);
                    } else {
                        mRvSearchCity.setVisibility(View.GONE);
                        indexableLayout.setVisibility(View.GONE);
                        noSearchTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditSearchCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEditSearchCity.getText().toString().length() > 0) {
                    }

                    // Consumes the search action; any other action returns false and is left to
                    // default handling.
                    return true;
                }

                return false;
            }
        });

        searchAdapter.setViewListener(new ViewListener() {
            @Override
            public void onViewSelected(View view, int position) {
                try {
                    // Search picks build a fresh Intent rather than reusing resultIntent. A bad
                    // position is caught and printed, which leaves the screen open.
                    CityBean cityBean = searchAdapter.getItem(position);
                    String cityName = cityBean.name;

                    Intent data = new Intent();
                    data.putExtra("cityname", cityName);
                    setResult(RESULT_OK, data);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Header section above the indexed list: one row holding the current location text and the
     * hot-city grid. The location text shows a placeholder until setLocation replaces it.
     */
    class LocationHeaderAdapter extends me.yokeyword.indexablerv.IndexableHeaderAdapter<String> {
        private String headerTitle = "定位中";

        public LocationHeaderAdapter(String index, String indexString, List<String> datas) {
            super(index, indexString, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(NewCityListActivity.this)
                    .inflate(R.layout.head_location_city, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final String data) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

            // A new hot-city adapter is created on each bind and stored in the activity field that
            // loadHotCities notifies.
            hotCityAdapter = new HotCityAdapter(NewCityListActivity.this, hotCities);
            holder.gridView.setAdapter(hotCityAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position maps straight into hotCities, and that entry's agent name
                    // is returned as the city.
                    resultIntent.putExtra("cityname", hotCities.get(position).getAgentname());
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            });

            holder.locationView.setText(headerTitle);
            holder.locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed first, so text made only of spaces counts as empty.
                    String city = holder.locationView.getText().toString().trim();
                    // 处理重新定位
                    if (TextUtils.isEmpty(city)) {
                        if (locationClient != null) {
                            locationClient.start();
                        }
                    }
                    // 返回定位当前城市
                    else {
                        resultIntent.putExtra("cityname", city);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                }
            });
        }

        /**
         * 设置定位的城市
         */
        public void setLocation(String location) {
            // Stores the name and rebinds the header so the row shows it; a bind before this call
            // shows the placeholder.
            headerTitle = location;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType() {
            // The library uses this number to tell this header's rows apart from other rows when
            // creating and recycling views.
            return 1;
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView locationView;
            GridView gridView;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                gridView = (QGridView) itemView.findViewById(R.id.hot_city_gridview);
                locationView = (TextView) itemView.findViewById(R.id.header_location_city);
            }
        }
    }

    @Override
    protected void onStop() {
        // Location is stopped and the client dropped each time the screen stops, before the base
        // class handles onStop.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }

        super.onStop();
    }
}
