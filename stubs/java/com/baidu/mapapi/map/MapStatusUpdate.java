// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map's centre and/or zoom,
// applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;      // new centre, or null to keep it
    private final Float zoom;         // new zoom, or null to keep it
    private final LatLngBounds bounds; // area to fit in the view, or null

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** True when the update needs the view's size (fitting bounds). */
    boolean needsViewSize() {
        return bounds != null;
    }

    /** The status this update makes from the current one in a view of width x height pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            float z = current.zoom;
            double dLng = bounds.northeast.longitude - bounds.southwest.longitude;
            double dLat = bounds.northeast.latitude - bounds.southwest.latitude;
            if (width > 0 && height > 0 && (dLng > 0 || dLat > 0)) {
                // pixels for the whole globe at zoom 0 are 256; the bounds must fit both ways
                double fit = Double.MAX_VALUE;
                if (dLng > 0) {
                    fit = Math.min(fit, width * 360.0 / (256.0 * dLng));
                }
                if (dLat > 0) {
                    fit = Math.min(fit, height * 360.0 / (256.0 * dLat));
                }
                z = (float) (Math.log(fit) / Math.log(2));
            }
            return new MapStatus(bounds.getCenter(), clampZoom(z));
        }
        return new MapStatus(target != null ? target : current.target,
                zoom != null ? clampZoom(zoom) : current.zoom);
    }

    static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
