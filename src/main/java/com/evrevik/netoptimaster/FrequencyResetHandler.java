/*
 * On message 1, logs selectedIndex and calls mapTab.retryDownloadStep only for values above 1, so
 * -1, 0 and 1 cause no retry. Every message also reaches the base handler.
 */
package com.evrevik.netoptimaster;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class FrequencyResetHandler extends Handler {
	final NetOptiMaster owner;

	FrequencyResetHandler(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.i("frequency", owner.selectedIndex + "");
			if (owner.selectedIndex > 1)
				owner.mapTab.retryDownloadStep();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
