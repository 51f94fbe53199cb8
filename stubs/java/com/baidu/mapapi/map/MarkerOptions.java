// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MarkerOptions: position and icon of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean perspective = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (position == null) throw new IllegalStateException("when you add marker, you must set the position");
        // The perspective flag never reaches the Marker here, whereas the SDK applies that
        // near-large, far-small effect to the drawn marker.
        Marker m = new Marker(position, icon);
        m.zIndex = zIndex;
        return m;
    }
}
