/*
 * On each page change, passes the new position to the action bar and switches the monitor's
 * layer-3 messages on or off.
 */
package com.evrevik.netoptimaster;

import android.support.v4.view.ViewPager;

class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
	final NetOptiMaster owner;

	PageSelectListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onPageSelected(int position) {
		owner.actionBar.b(position);
		// diagMonitor is null until the service connects, so the toggle is skipped. Positions 1
		// and 4 are the WCDMA info and log pages.
		if (owner.diagMonitor != null) {
			if (position == 4 || position == 1)
				owner.diagMonitor.enableL3Message();
			else
				owner.diagMonitor.disableL3Message();
		}
	}

}
