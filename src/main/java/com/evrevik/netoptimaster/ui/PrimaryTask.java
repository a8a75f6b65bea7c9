/*
 * Timer task that posts message 1 to primaryHandler, handing the delayed step to its thread.
 */
package com.evrevik.netoptimaster.ui;

import java.util.TimerTask;

class PrimaryTask extends TimerTask {
	final OptimizerPanel panel;

	PrimaryTask(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.primaryHandler.sendEmptyMessage(1);
	}
}
