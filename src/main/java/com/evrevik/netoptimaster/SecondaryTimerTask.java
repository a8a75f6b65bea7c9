/*
 * Timer task that sends message 1 to the owner's frequencyResetHandler, so the work runs on that
 * handler's thread.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class SecondaryTimerTask extends TimerTask {
	final NetOptiMaster owner;

	SecondaryTimerTask(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void run() {
		owner.frequencyResetHandler.sendEmptyMessage(1);
	}
}
