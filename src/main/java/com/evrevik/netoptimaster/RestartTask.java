/*
 * Timer task scheduled by TestRestartHandler that sends message 1 to the fragment's finishHandler
 * once the delay has passed.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class RestartTask extends TimerTask {
	final TestRestartHandler handler;

	RestartTask(TestRestartHandler testRestartHandler) {
		handler = testRestartHandler;
	}

	@Override
	public void run() {
		handler.fragment.finishHandler.sendEmptyMessage(1);
	}
}
