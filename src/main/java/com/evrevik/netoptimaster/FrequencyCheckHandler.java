/*
 * On message 1, logs the owner's selectedIndex under the "frequency" tag, and asks mapTab to retry
 * its upload step only when the index is above 1. ResetDataListener sets the index to -1, which
 * skips the retry.
 */
package com.evrevik.netoptimaster;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class FrequencyCheckHandler extends Handler {
	final NetOptiMaster owner;

	FrequencyCheckHandler(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.i("frequency", owner.selectedIndex + "");
			if (owner.selectedIndex > 1)
				owner.mapTab.retryUploadStep();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
