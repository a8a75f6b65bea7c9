// Stand-in for the Baidu Map SDK's BaiduMap: the map controller of a MapView. It holds the map
// status (centre and zoom), the overlays added (readable back through getOverlays), the map type
// and the "my location" data, and calls its listeners as the map does: loaded once the view has
// its size, status change after setMapStatus/animateMapStatus, click on a tap of the view.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    // the map reports its events on the main thread, after the call that caused them returns
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    // a new map looks at the centre of Beijing at zoom 12
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private MapStatusUpdate pendingFit;   // a fit to bounds waiting for the view's size
    private int width;
    private int height;
    private boolean loaded;

    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    /** Moves to the new status like setMapStatus; the stand-in jumps there without frames. */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    private void change(MapStatusUpdate update) {
        final MapStatus old = status;
        status = update.apply(status, width, height);
        pendingFit = update.needsViewSize() && (width == 0 || height == 0) ? update : null;
        view.postInvalidate();
        final MapStatus now = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null) {
                    l.onMapStatusChangeStart(old);
                    l.onMapStatusChange(now);
                    l.onMapStatusChangeFinish(now);
                }
            }
        });
    }

    /** The projection of the current status in the view's current size. */
    public Projection getProjection() {
        return new Projection(status, width, height);
    }

    /** Makes the overlay described, shows it and returns it (a Marker for MarkerOptions). */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
        view.postInvalidate();
    }

    /** Removes every overlay. */
    public void clear() {
        synchronized (overlays) {
            for (Overlay o : overlays) {
                o.map = null;
            }
            overlays.clear();
        }
        view.postInvalidate();
    }

    /** The overlays on the map, oldest first (a copy). */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<Overlay>(overlays);
        }
    }

    public void setMapType(int type) {
        this.mapType = type;
        view.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        view.postInvalidate();
    }

    /** The view got its size: a waiting fit is done, and the first time the map has loaded. */
    void onViewSize(int w, int h) {
        width = w;
        height = h;
        if (w == 0 || h == 0) {
            return;
        }
        if (pendingFit != null) {
            change(pendingFit);
        }
        if (!loaded) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OnMapLoadedCallback c = loadedCallback;
                    if (c != null) {
                        c.onMapLoaded();
                    }
                }
            });
        }
    }

    /** A tap at the view pixel. */
    void onTap(int x, int y) {
        OnMapClickListener l = clickListener;
        if (l != null) {
            l.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    /** The view is destroyed: the map lets go of its overlays and listeners. */
    void destroy() {
        clear();
        loadedCallback = null;
        statusListener = null;
        clickListener = null;
    }

    void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF3E4F38 : 0xFFF2EFE9);
        Projection projection = getProjection();
        for (Overlay o : getOverlays()) {
            o.draw(canvas, projection, paint);
        }
        MyLocationData data = myLocationData;
        if (myLocationEnabled && data != null) {
            Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x332196F3);
            canvas.drawCircle(p.x, p.y, projection.metersToEquatorPixels(data.accuracy), paint);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 8, paint);
        }
    }
}
