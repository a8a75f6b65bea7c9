/*
 * Dialog handler that ends the voice call through the fragment's voiceCallManager and then sets
 * the voice icon to another drawable resource.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TestResetListener implements OnClickListener {
	final SpeedTestView fragment;

	TestResetListener(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.voiceCallManager.stopCall();
		fragment.voiceIcon.setImageResource(2130837677);
	}
}
