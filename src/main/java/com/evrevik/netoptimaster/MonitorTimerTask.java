/*
 * Timer task that sends message 1 to the owner's mainViewHandler, moving the follow-up work onto
 * that handler's thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class MonitorTimerTask extends TimerTask {
	final NetOptiMaster owner;

	MonitorTimerTask(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void run() {
		owner.mainViewHandler.sendEmptyMessage(1);
	}
}
