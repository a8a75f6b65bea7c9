/*
 * On message 2, stops the running data test, hides the chart popup if a chart exists, and
 * schedules a CellRefreshTask on the fragment's timer; that task later sends message 1 to
 * connectHandler.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class CellRefreshHandler extends Handler {
	final SpeedTestView fragment;

	CellRefreshHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}
	

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			fragment.dataTestManager.stopCurrentTest();
			if (fragment.speedChart != null)
				fragment.speedChart.hidePopup();
			fragment.pendingTask = new CellRefreshTask(this);
			// The delay is intervalSeconds in milliseconds, so 5 seconds gives 5000 ms;
			// pendingTask is replaced by the new task.
			fragment.timer.schedule(fragment.pendingTask,
					fragment.intervalSeconds * 1000);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
