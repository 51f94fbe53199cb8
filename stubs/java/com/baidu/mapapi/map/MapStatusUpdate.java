// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapStatusUpdate: a camera change, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    /** The status after this update, given the current one and the view size in pixels. */
    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight, float tilePx) {
        if (bounds != null) {
            int w = width > 0 ? width : viewWidth;
            int h = height > 0 ? height : viewHeight;
            return new MapStatus(bounds.getCenter(), fitZoom(bounds, w, h, tilePx), true, true);
        }
        LatLng target = status.hasTarget ? status.target : current.target;
        float zoom = status.hasZoom ? status.zoom : current.zoom;
        return new MapStatus(target, MapStatus.clampZoom(zoom), true, true);
    }

    private static float fitZoom(LatLngBounds b, int w, int h, float tilePx) {
        double dx = (b.northeast.longitude - b.southwest.longitude) / 360.0;
        double dy = Math.abs(MapView.mercatorY(b.southwest.latitude) - MapView.mercatorY(b.northeast.latitude));
        if (w <= 0 || h <= 0) return 12f;
        double zx = dx > 0 ? Math.log(w / (dx * tilePx)) / Math.log(2) : MapStatus.MAX_ZOOM;
        double zy = dy > 0 ? Math.log(h / (dy * tilePx)) / Math.log(2) : MapStatus.MAX_ZOOM;
        return MapStatus.clampZoom((float) Math.floor(Math.min(zx, zy) * 10) / 10f);
    }
}
