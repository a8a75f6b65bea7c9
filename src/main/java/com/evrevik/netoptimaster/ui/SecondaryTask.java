/*
 * Timer task that posts message 1 to secondaryHandler, handing the delayed step to its thread.
 */
package com.evrevik.netoptimaster.ui;

import java.util.TimerTask;

class SecondaryTask extends TimerTask {
	final OptimizerPanel panel;

	SecondaryTask(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.secondaryHandler.sendEmptyMessage(1);
	}
}
