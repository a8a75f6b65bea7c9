// Stand-in for the Baidu Map SDK's Projection: a plain linear mapping between positions and view
// pixels around the map status's centre (the view's centre) at its zoom, the same both ways.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double METERS_PER_DEGREE = 111319.49;   // at the equator

    private final MapStatus status;
    private final double centerX;
    private final double centerY;
    private final double degreesPerPixel;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.centerX = width / 2.0;
        this.centerY = height / 2.0;
        this.degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
    }

    /** The view pixel at which the position is shown (north is up). */
    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round(centerX + (latLng.longitude - status.target.longitude) / degreesPerPixel),
                (int) Math.round(centerY - (latLng.latitude - status.target.latitude) / degreesPerPixel));
    }

    /** The position shown at the view pixel. */
    public LatLng fromScreenLocation(Point point) {
        return new LatLng(status.target.latitude - (point.y - centerY) * degreesPerPixel,
                status.target.longitude + (point.x - centerX) * degreesPerPixel);
    }

    /** How many pixels a distance in metres spans at the equator at this zoom. */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / METERS_PER_DEGREE / degreesPerPixel);
    }
}
