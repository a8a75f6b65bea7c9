/*
 * On message 1, switches the activity from its splash image to the page view, sets isBackPressed
 * and shows the map view; other messages reach only the base handler.
 */
package com.evrevik.netoptimaster;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainViewHandler extends Handler {
	final NetOptiMaster owner;

	MainViewHandler(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.actionBar.d();
			owner.viewPager.setVisibility(View.VISIBLE);
			owner.splashImage.setVisibility(View.GONE);
			owner.isBackPressed = true;
			owner.showMapView();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
