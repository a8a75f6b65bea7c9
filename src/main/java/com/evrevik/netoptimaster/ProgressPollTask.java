/*
 * Timer task that sends message 1 to the fragment's progressHandler, so the poll runs on that
 * handler's thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class ProgressPollTask extends TimerTask {
	final SpeedTestView fragment;

	ProgressPollTask(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void run() {
		fragment.progressHandler.sendEmptyMessage(1);
	}
}
