// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map, held by the BaiduMap it
// was added to until it is removed.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Overlay {

    BaiduMap map;

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    /** Draws the overlay on the map view's canvas through the map's projection. */
    abstract void draw(Canvas canvas, Projection projection, Paint paint);
}
