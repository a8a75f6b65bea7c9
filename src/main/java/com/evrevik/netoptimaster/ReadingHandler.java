/*
 * On message 1, calls the fragment's retryDownloadStep on this handler's thread; other codes do
 * nothing more, and every message also reaches the base handler.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ReadingHandler extends Handler {
	final SpeedTestView fragment;

	ReadingHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.retryDownloadStep();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
