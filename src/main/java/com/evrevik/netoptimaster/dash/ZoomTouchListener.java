/*
 * Turns touches on the zoom view into pan and zoom calls on the controller and, on a tap, records
 * a colored track sample. A tap recenters toward the touched point, then adds a TrackPoint. Its
 * position is mapped from window to image coordinates, and its color comes from the signal metric
 * chosen by the view's monitorValue. Drags pan, and two-finger moves zoom around the midpoint
 * between the fingers. downX and downY carry the previous first-finger position from one move
 * event to the next. setController must be called before any pan or zoom can run.
 */
package com.evrevik.netoptimaster.dash;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagMonitor.GsmInfo;
import com.evrevik.netoptimaster.util.CellInfoUtil;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

class ZoomTouchListener implements View.OnTouchListener {
	final ZoomImageView view;
	/**
	 * Previous positions of the first and last pointers; -1 until a touch arrives.
	 */
	private float downX, downY, secondX, secondY;
	private float tapX, tapY;
	/**
	 * 1 while one finger is tracked; set to the pointer count once a second finger has been
	 * recorded.
	 */
	private int pointerMode;
	
	private boolean isTap;
	private ZoomStateController controller;

	ZoomTouchListener(ZoomImageView view){
		this.view = view;
		downX = -1.0f;
		downY = -1.0f;
		secondX = -1.0f;
		secondY = -1.0f;
		pointerMode = 0;
		isTap = false;
	}
	private double distance(float x1, float y1, float x2, float y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}

	public void setController(ZoomStateController controller) {
		this.controller = controller;
	}
	
	private void addSample(float x, float y) {
		float scale = view.aspect.getScale();
		int wW = view.getWidth();
		int wH = view.getHeight();
		int bW = view.image.getWidth();
		int bH = view.image.getHeight();

		// Window pixels per bitmap pixel on each axis. Dividing the offset from dstRect by this
		// and adding srcRect's origin gives the bitmap coordinate.
		float stX = wW * view.zoomState.scaledWidth(scale) / bW;
		float stY = wH * view.zoomState.scaledHeight(scale) / bH;
		// Translate the windows coordinate to normalized coordinate
		TrackPoint tempT = new TrackPoint();
		tempT.time = System.currentTimeMillis();
		tempT.x = (x - view.dstRect.left) / stX + view.srcRect.left;
		tempT.y = (y - view.dstRect.top) / stY + view.srcRect.top;
		// Black is kept when the chosen data is invalid or empty, and for codes outside 0 to 13.
		tempT.color = Color.BLACK;
		
		// get diag info result color
		DiagMonitor monitor = ((NetOptiMaster)view.activityContext).getDiagMonitor();
		// Without a monitor no sample is recorded at all.
		if (monitor != null) {
			switch (view.monitorValue) {
			case 0:
				if (monitor.getLteServingInfo().valid) {
					tempT.color = SignalLevelUtil.getLevel(monitor.getLteServingInfo().rsrp);
				}
				break;
			case 1:
				if (monitor.getLteServingInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex1(monitor.getLteServingInfo().rsrq);
				}
				break;
			case 2:
				if (monitor.getLteServingInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex2(monitor.getLteServingInfo().sinr0);
				}
				break;
			case 3:
				if (monitor.getLteDataThroughput().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex3(monitor.getLteDataThroughput().rlcDlStat);
				}
				break;
			case 4:
				if (monitor.getLteDataThroughput().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex4(monitor.getLteDataThroughput().rlcUlStat);
				}
				break;
			case 5:
				if (monitor.getGsmInfoList().size() > 0) {
					// GSM RxLev is shifted by -110.5 before grading, so a raw 40 is graded as
					// -70.5.
					tempT.color = SignalLevelUtil.getLevelIndex5(((GsmInfo) monitor.getGsmInfoList().get(0)).rxlev - 110.5f);
				}
				break;
			case 6:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex6(monitor.getGsmStatusInfo().rxLevFull - 110.5f);
				}
				break;
			case 7:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex7(monitor.getGsmStatusInfo().rxLevSub - 110.5f);
				}
				break;
			case 8:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex8(monitor.getGsmStatusInfo().rxQualFull);
				}
				break;
			case 9:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex9(monitor.getGsmStatusInfo().rxQualSub);
				}
				break;
			case 10:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex10(CellInfoUtil.getRxLevel(monitor.getGsmStatusInfo().arfcn, monitor.getGsmStatusInfo().txPowerLevel));
				}
				break;
			case 11:
				if (monitor.getGsmStatusInfo().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex11(monitor.getGsmStatusInfo().ta);
				}
				break;
			case 12:
				if (monitor.getLteDataThroughput().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex12(monitor.getLteDataThroughput().pdcpUlStat);
				}
				break;
			case 13:
				if (monitor.getLteDataThroughput().valid) {
					tempT.color = SignalLevelUtil.getLevelIndex13(monitor.getLteDataThroughput().pdcpDlStat);
				}
				break;
			}

			view.trackData.add(tempT);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pointerMode = 1;
            downX = event.getX();
            downY = event.getY();
            tapX = downX;
            tapY = downY;
            isTap = true;
            break;
        case MotionEvent.ACTION_CANCEL:
            isTap = false;
            break;
        case MotionEvent.ACTION_UP:
        	// A tap is a down followed by an up with no move of more than 5 pixels on either axis.
        	if (isTap) {
				// When points can't be added, a tap does nothing, not even the recentering pan.
				if (!view.canAddPoint)
					break;

				// Offset from the view center as a fraction of the view size, so a tap at the
				// right edge passes 0.5 to pan, which then divides it by the scaled width.
				float x = event.getX() - v.getWidth() / 2;
				float y = event.getY() - v.getHeight() / 2;
				x /= v.getWidth();
				y /= v.getHeight();
				controller.pan(x, y);

				// add color sample to track
				addSample(event.getX(), event.getY());

				// performClick keeps accessibility click handling in step with the touch handling.
				v.performClick();
				break;
			}
            break;
        case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            float y = event.getY();
        	// Once zoomed in, the pager is asked not to intercept the drag, so horizontal moves
        	// pan the image instead of changing pages.
        	if (view.zoomState.getZoom() > 1.0 && 
        			view.viewPager != null) {
        		view.viewPager.requestDisallowInterceptTouchEvent(true);        		
        	}

        	
        	// whether is a tap
        	if (isTap && (Math.abs(x - tapX) > 5.0f || Math.abs(y - tapY) > 5.0f)) {
        		isTap = false;
        	}

        	int count = event.getPointerCount();
            if (1 == count) {
                // Single finger pan.
                pointerMode = 1;
                float dx = (x - downX) / v.getWidth();
                float dy = (y - downY) / v.getHeight();
                // Panning by the negative finger delta moves the image along with the finger.
                controller.pan(-dx, -dy);
            } else {
                // The first multi-pointer move only records the last pointer as the second finger;
                // zooming starts on the next move.
                if (1 == pointerMode) {
                    // The user's second finger just touched down.
                    secondX = event.getX(count - 1);
                    secondY = event.getY(count - 1);
                    pointerMode = count;
                } else {
                	float sX = event.getX(count - 1);
                    float sY = event.getY(count - 1);
                    double distance = distance(downX, downY, secondX, secondY);
                    // The change in finger spread, as a fraction of the view width, becomes the
                    // power of 20 used as the factor. Spreading by half the width gives about
                    // 4.47; pinching by the same amount gives about 0.22.
                    float scaleFactor = (float)((distance(x, y, sX, sY)- distance)/v.getWidth());
                    scaleFactor = (float) Math.pow(20.0, scaleFactor);
                    // The origin is the midpoint of the two fingers, as fractions of the view
                    // size.
                    controller.zoom(scaleFactor, (x+sX)/2.0f/v.getWidth(), (y+sY)/2.0f/v.getHeight());
                    secondX = sX;
                    secondY = sY;
                }
            }
            // Saved for the next move, so pans and spreads are measured between successive events.
            downX = x;
            downY = y;
            break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
	}
}
