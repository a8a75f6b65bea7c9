/*
 * Touch interceptor for the map info popup; it returns false, so every touch goes on to the
 * popup's own handling.
 */
package com.evrevik.netoptimaster.dash;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoreListener implements View.OnTouchListener{

	final MapFragment fragment;
	
	TouchIgnoreListener(MapFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
	
		return false;
	}

}
