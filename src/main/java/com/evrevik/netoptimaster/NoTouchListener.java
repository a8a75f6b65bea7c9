/*
 * Touch listener that returns false, so the event is not consumed and the view still handles it
 * normally.
 */
package com.evrevik.netoptimaster;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class NoTouchListener implements OnTouchListener {
	final SpeedTestView fragment;

	NoTouchListener(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
