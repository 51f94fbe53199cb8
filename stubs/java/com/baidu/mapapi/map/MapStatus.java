// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapStatus: the camera (centre and zoom level).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Only the centre and zoom exist in this stub; the SDK's MapStatus also carries rotation and
 * overlook, so here the camera is never rotated or tilted.
 */
public final class MapStatus {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    public final LatLng target;
    public final float zoom;
    /** Which parts a Builder set (a status from the map has both). */
    final boolean hasTarget;
    final boolean hasZoom;

    MapStatus(LatLng target, float zoom, boolean hasTarget, boolean hasZoom) {
        this.target = target;
        this.zoom = zoom;
        this.hasTarget = hasTarget;
        this.hasZoom = hasZoom;
    }

    static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;
        private boolean hasTarget;
        private boolean hasZoom;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            this.hasTarget = target != null;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = clampZoom(zoom);
            this.hasZoom = true;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, hasTarget, hasZoom);
        }
    }
}
