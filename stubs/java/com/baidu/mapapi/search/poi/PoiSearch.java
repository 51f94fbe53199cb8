// Stand-in for Baidu Search SDK com.baidu.mapapi.search.poi.PoiSearch: a keyword search answered, on the main
// thread, with a few places named after the keyword around the set position (com.baidu.location.LocationSetting).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** All results fit on page 0; later pages answer with no places (null list). */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) return false;
        final PoiResult result = search(option);
        main.post(() -> {
            OnGetPoiSearchResultListener l = listener;
            if (destroyed || l == null) return;
            l.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiCitySearchOption option) {
        if (option.pageNum > 0) return new PoiResult(null, option.pageNum);
        String province = LocationSetting.province();
        String city = option.city == null || option.city.isEmpty() ? LocationSetting.city() : option.city;
        String district = LocationSetting.address();
        List<PoiInfo> out = new ArrayList<>();
        int i = 0;
        for (LocationSetting.Place p : LocationSetting.search(option.keyword)) {
            if (out.size() >= Math.max(1, option.pageCapacity)) break;
            PoiInfo info = new PoiInfo();
            info.uid = "standin-search-" + (i++);
            info.name = p.name;
            info.province = province;
            info.city = city;
            info.area = district;
            info.address = option.returnAddr ? province + city + district + p.name : null;
            info.location = new LatLng(p.latitude, p.longitude);
            out.add(info);
        }
        return new PoiResult(out.isEmpty() ? null : out, 0);
    }
}
