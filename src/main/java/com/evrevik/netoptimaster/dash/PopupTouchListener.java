/*
 * Touch listener that returns false for every event, so touches are never consumed and pass on to
 * normal view handling.
 */
package com.evrevik.netoptimaster.dash;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener
{
	final OutDoorMapFragmentTab tab;

	PopupTouchListener(final OutDoorMapFragmentTab tab) { this.tab = tab; }

	@Override
	public boolean onTouch(View view, MotionEvent event) { return false; }
}
