package com.evrevik.netoptimaster.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Only what == 2 triggers an attach cycle; all other message codes are ignored.
 */
class AttachHandler extends Handler {
	final OptimizerPanel panel;

	AttachHandler(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 2:
			panel.runAttachCycle();
			break;
		}
		super.handleMessage(message);
	}
}
