// Stand-in for Baidu Search SDK com.baidu.mapapi.search.geocode.GeoCoder: reverse geocoding answered from the
// location setting (com.baidu.location.LocationSetting): its province/city/address plus a few places near the point.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread; false when the option has no point or this is destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        final LatLng point = option.location;
        main.post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (destroyed || l == null) return;
            l.onGetReverseGeoCodeResult(describe(point));
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult describe(LatLng point) {
        ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
        c.province = LocationSetting.province();
        c.city = LocationSetting.city();
        c.district = LocationSetting.address();
        // The street is always empty in this stub, while the SDK fills it from the geocoded
        // address.
        c.street = "";
        List<PoiInfo> pois = new ArrayList<>();
        int i = 0;
        for (LocationSetting.Place p : LocationSetting.nearby(point.latitude, point.longitude)) {
            PoiInfo info = new PoiInfo();
            info.uid = "standin-near-" + (i++);
            info.name = p.name;
            info.province = c.province;
            info.city = c.city;
            info.area = c.district;
            info.address = c.province + c.city + c.district;
            info.location = new LatLng(p.latitude, p.longitude);
            pois.add(info);
        }
        return new ReverseGeoCodeResult(point, c.province + c.city + c.district, c, pois);
    }
}
