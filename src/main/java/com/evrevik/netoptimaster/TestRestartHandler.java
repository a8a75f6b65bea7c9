/*
 * On message 1, stops the current data test, hides the chart popup if a chart exists, appends the
 * done status on the activity, resets the data icon and schedules a RestartTask.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class TestRestartHandler extends Handler {
	final SpeedTestView fragment;

	TestRestartHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.dataTestManager.stopCurrentTest();
			if (fragment.speedChart != null)
				fragment.speedChart.hidePopup();
			((NetOptiMaster) fragment.context).appendDoneStatus();
			fragment.dataTestIcon.setImageResource(R.drawable.data_icon);
			fragment.pendingTask = new RestartTask(this);
			// The delay is intervalSeconds times 1000 ms, so 10 gives 10000 ms; then RestartTask
			// sends message 1 to finishHandler.
			fragment.timer.schedule(fragment.pendingTask,
					fragment.intervalSeconds * 1000);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
