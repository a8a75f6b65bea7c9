/*
 * Clears the fragment's records when message 1 arrives; every message, handled or not, also goes
 * to the base Handler.handleMessage.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ClearHandler extends Handler {
	final SpeedTestView fragment;

	ClearHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.clearRecords();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
