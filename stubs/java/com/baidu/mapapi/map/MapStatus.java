// Stand-in for the Baidu Map SDK's MapStatus: where the map looks (its centre) and its zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** The geographic point shown at the centre of the map view. */
    public final LatLng target;
    /** Zoom level: at level z the whole 360 degrees of longitude span 256 * 2^z pixels. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }
}
