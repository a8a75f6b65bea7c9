// Stand-in for the Baidu Map SDK's MapView: a plain View showing its BaiduMap (a plain ground of
// the map type's colour with the overlays and the "my location" dot drawn through the map's
// projection). It tells the map its size (the map loads once laid out) and its taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MapView extends View {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean paused;
    private boolean destroyed;
    private float downX;
    private float downY;
    private boolean tap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Stops drawing the map until onResume. */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    /** Releases the map's overlays and listeners; the view draws no map any more. */
    public void onDestroy() {
        destroyed = true;
        map.destroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onViewSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!paused && !destroyed) {
            map.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tap = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tap = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tap && !destroyed) {
                    performClick();
                    map.onTap(Math.round(event.getX()), Math.round(event.getY()));
                }
                tap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tap = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
