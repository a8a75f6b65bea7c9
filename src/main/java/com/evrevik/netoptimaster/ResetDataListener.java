/*
 * Dialog handler that tears down the running data test and clears its chart state.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ResetDataListener implements OnClickListener {
	final SpeedTestView fragment;

	ResetDataListener(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	/**
	 * The fragment's context is cast to NetOptiMaster, so the fragment must be hosted by that
	 * activity. Setting selectedIndex to -1 keeps FrequencyCheckHandler and FrequencyResetHandler
	 * from retrying, since they act only above 1.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NetOptiMaster) fragment.context).setSelectedIndex(-1);
		((NetOptiMaster) fragment.context).setScheduleStopped(true);
		((NetOptiMaster) fragment.context).setRepeatStopped(true);
		fragment.running = false;
		fragment.dataTestManager.stopCurrentTest();
		if (fragment.scheduler != null) {
			fragment.scheduler.shutdown();
		}
		// Both record lists are cleared together so ChartDataHandler keeps them the same length.
		// lastSpeed of -2.0 makes the next chart update show the "no data" text.
		fragment.uploadRecords.clear();
		fragment.downloadRecords.clear();
		fragment.peakSpeed = 0.0;
		fragment.lastSpeed = -2.0;
		((NetOptiMaster) fragment.context).setChartView(null);
		fragment.dataTestIcon.setImageResource(R.drawable.data_icon);
	}
}
