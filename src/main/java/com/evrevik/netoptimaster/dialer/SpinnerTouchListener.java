package com.evrevik.netoptimaster.dialer;

import android.view.MotionEvent;
import android.view.View;

class SpinnerTouchListener implements View.OnTouchListener {
	final DialSettingsPopup owner;

	SpinnerTouchListener(DialSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves each touch to the spinner's own handling, so it still opens
		// normally.
		return false;
	}
}
