/*
 * Timer task that, on each scheduled run, posts empty message 1 to the view's error handler.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class ErrorPollTask extends TimerTask {
	final SpeedTestView fragment;

	ErrorPollTask(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void run() {
		fragment.errorHandler.sendEmptyMessage(1);
	}
}
