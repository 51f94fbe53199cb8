// Stand-in for Baidu Location SDK com.baidu.location.LocationClient: a device whose position is a setting
// (see LocationSetting); start() reports one fix on the main thread, requestLocation() one more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable deliver = this::deliverFix;
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts exactly one fix and ignores the option's scanSpan, unlike the SDK, which keeps
     * reporting fixes at that interval when it is 1000 ms or more; in this stub only
     * requestLocation() brings a later fix.
     */
    public void start() {
        if (started) return;
        started = true;
        main.post(deliver);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 = request accepted, 1 = client not started (as the SDK answers). */
    public int requestLocation() {
        if (!started) return 1;
        main.post(deliver);
        return 0;
    }

    private void deliverFix() {
        if (!started) return;
        BDLocation fix = currentFix();
        for (BDAbstractLocationListener l : listeners) {
            if (!started) break;
            l.onReceiveLocation(fix);
        }
    }

    /**
     * Every fix comes from LocationSetting with a fixed radius of 40, direction 0 and type 161,
     * never a failure code, whereas the SDK measures these and can report errors.
     */
    private BDLocation currentFix() {
        double lat = LocationSetting.latitude();
        double lng = LocationSetting.longitude();
        LocationClientOption o = option;
        String province = null, city = null, addr = null, describe = null;
        if (o.needAddress) {
            province = LocationSetting.province();
            city = LocationSetting.city();
            addr = province + city + LocationSetting.address();
        }
        List<Poi> pois = null;
        if (o.needPoiList) {
            pois = new ArrayList<>();
            int i = 0;
            for (LocationSetting.Place p : LocationSetting.nearby(lat, lng)) {
                pois.add(new Poi("standin-" + (i++), p.name, 0.9 - i * 0.1));
            }
        }
        if (o.needLocationDescribe) {
            describe = "在" + LocationSetting.address() + "附近";
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return new BDLocation(lat, lng, 40f, 0f, BDLocation.TYPE_NETWORK_LOCATION, time,
                province, city, addr, describe, pois);
    }
}
