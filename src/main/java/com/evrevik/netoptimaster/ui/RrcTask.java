/*
 * Timer task that posts message 1 to rrcHandler, which runs the next RRC cycle.
 */
package com.evrevik.netoptimaster.ui;

import java.util.TimerTask;

class RrcTask extends TimerTask {
	final OptimizerPanel panel;

	RrcTask(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.rrcHandler.sendEmptyMessage(1);
	}
}
