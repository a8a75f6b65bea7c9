/*
 * Timer task that sends message 2 to the fragment's mainHandler from the timer thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {
	final SpeedTestView fragment;

	StatusPollTask(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void run() {
		fragment.mainHandler.sendEmptyMessage(2);
	}
}
