/*
 * Touch listener that returns false for every event, so touches are never consumed and the view's
 * normal handling still runs.
 */
package com.evrevik.netoptimaster.log;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

	final OutDoorReport report;
	
	NoOpTouchListener(OutDoorReport report){
		this.report=report;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// do nothing
		return false;
	}

}
