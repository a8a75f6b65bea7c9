/*
 * On message 1, posted by PrimaryTask, calls panel.runAction(0) on this Handler's thread; other
 * codes only reach the base Handler.
 */
package com.evrevik.netoptimaster.ui;

import android.os.Handler;
import android.os.Message;

class PrimaryHandler extends Handler {
	final OptimizerPanel panel;

	PrimaryHandler(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			panel.runAction(0);
			break;
		}
		super.handleMessage(message);
	}
}
