/*
 * Timer task that sends message 1 to the fragment's uploadHandler, so the periodic chart update
 * runs on that handler's thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class ChartUpdateTask extends TimerTask {
	final SpeedTestView fragment;

	ChartUpdateTask(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void run() {
		fragment.uploadHandler.sendEmptyMessage(1);
	}
}
