/*
 * Timer task that posts message 2 to attachHandler, which starts the next attach cycle.
 */
package com.evrevik.netoptimaster.ui;

import java.util.TimerTask;

class AttachTask extends TimerTask {
	final OptimizerPanel panel;

	AttachTask(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.attachHandler.sendEmptyMessage(2);
	}
}
