// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BaiduMap: the map model behind a MapView (overlays, camera,
// info window, my-location, listeners); status changes are reported to the listener on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Reasons passed to onMapStatusChangeStart(status, reason). */
    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status;
    private InfoWindow infoWindow;
    private MyLocationData myLocationData;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
        this.status = new MapStatus(new LatLng(LocationSetting.latitude(), LocationSetting.longitude()), 12f, true, true);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Applies the change at once, exactly as setMapStatus does, and reports start, change and
     * finish once, posted to the main thread; the SDK instead animates over a duration and calls
     * onMapStatusChange repeatedly along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.newOverlay();
        overlays.add(o);
        view.invalidate();
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> out = new ArrayList<>();
        for (OverlayOptions o : options) out.add(addOverlay(o));
        return out;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    // --- used by MapView ---

    List<Overlay> overlays() {
        return Collections.unmodifiableList(overlays);
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    MyLocationData myLocation() {
        return myLocationData;
    }

    boolean markerClicked(Marker m) {
        OnMarkerClickListener l = markerListener;
        return l != null && l.onMarkerClick(m);
    }

    void infoWindowClicked() {
        InfoWindow w = infoWindow;
        if (w != null && w.listener != null) w.listener.onInfoWindowClick();
    }

    /** A drag moved the centre: report start, change and finish (gesture). */
    void dragTo(LatLng target, boolean finished) {
        status = new MapStatus(target, status.zoom, true, true);
        view.invalidate();
        if (finished) notifyListener(REASON_GESTURE);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.applyTo(status, view.getWidth(), view.getHeight(), view.tilePx());
        view.invalidate();
        notifyListener(REASON_DEVELOPER_ANIMATION);
    }

    private void notifyListener(final int reason) {
        final MapStatus s = status;
        main.post(() -> {
            OnMapStatusChangeListener l = statusListener;
            if (l == null || view.isDestroyed()) return;
            l.onMapStatusChangeStart(s);
            l.onMapStatusChangeStart(s, reason);
            l.onMapStatusChange(s);
            l.onMapStatusChangeFinish(s);
        });
    }

    void destroy() {
        overlays.clear();
        infoWindow = null;
        statusListener = null;
        markerListener = null;
        main.removeCallbacksAndMessages(null);
    }
}
