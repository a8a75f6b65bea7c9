/*
 * Touch interceptor for the log detail popup; it returns false, so no touch is consumed and the
 * popup handles each event itself.
 */
package com.evrevik.netoptimaster.dash;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener{

	final LogFragment fragment;
	
	DetailTouchListener(LogFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
	
		return false;
	}

}
