/*
 * On message 1, calls the fragment's retryUploadStep on this handler's thread; every message also
 * goes to the base Handler.handleMessage.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class StatusHandler extends Handler {
	final SpeedTestView fragment;

	StatusHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.retryUploadStep();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
