/*
 * Timer task that sends message 1 to the owner's frequencyCheckHandler, so the check runs on that
 * handler's thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class FieldRefreshTask extends TimerTask {
	final NetOptiMaster owner;

	FieldRefreshTask(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void run() {
		owner.frequencyCheckHandler.sendEmptyMessage(1);
	}
}
