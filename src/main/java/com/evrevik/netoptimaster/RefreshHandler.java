/*
 * On message 1, resets the fragment's network test through resetNetTest; other codes only get the
 * base handler call.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class RefreshHandler extends Handler {
	final SpeedTestView fragment;

	RefreshHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.resetNetTest();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
