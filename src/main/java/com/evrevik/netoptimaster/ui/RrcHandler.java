/*
 * On message 1, posted by RrcTask, runs panel.runRrcCycle on this Handler's thread; other codes
 * only reach the base Handler.
 */
package com.evrevik.netoptimaster.ui;

import android.os.Handler;
import android.os.Message;

class RrcHandler extends Handler {
	final OptimizerPanel panel;

	RrcHandler(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			panel.runRrcCycle();
			break;
		}
		super.handleMessage(message);
	}
}
