/*
 * On message 1, posted by SecondaryTask, calls panel.runAction(1) on this Handler's thread; other
 * codes only reach the base Handler.
 */
package com.evrevik.netoptimaster.ui;

import android.os.Handler;
import android.os.Message;

class SecondaryHandler extends Handler {
	final OptimizerPanel panel;

	SecondaryHandler(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			panel.runAction(1);
			break;
		}
		super.handleMessage(message);
	}
}
