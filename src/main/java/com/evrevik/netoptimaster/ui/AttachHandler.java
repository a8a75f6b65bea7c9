package com.evrevik.netoptimaster.ui;

import android.os.Handler;
import android.os.Message;

/**
 * what == 2 starts an attach cycle and 3 ends it; all other message codes are ignored.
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
		case 3:
			panel.endAttachCycle();
			break;
		}
		super.handleMessage(message);
	}
}
