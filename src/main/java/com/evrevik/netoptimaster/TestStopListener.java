/*
 * Dialog handler that marks the test as finished: it appends " 测试结束" to the result text and
 * updates the activity's cycle count and running flag.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TestStopListener implements OnClickListener {
	final SpeedTestView fragment;

	TestStopListener(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	/**
	 * The fragment's context must be a NetOptiMaster, or the casts below throw ClassCastException.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.resultText.append(" 测试结束");
		((NetOptiMaster) fragment.context).setCycleCount(1000);
		((NetOptiMaster) fragment.context).setCycleRunning(false);
	}
}
