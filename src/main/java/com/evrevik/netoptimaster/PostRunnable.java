/*
 * Runnable that sends an empty message, with what set to 0, to the fragment's downloadHandler when
 * it runs.
 */
package com.evrevik.netoptimaster;

public class PostRunnable implements Runnable {
	final SpeedTestView fragment;

	public PostRunnable(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void run() {
		fragment.downloadHandler.obtainMessage().sendToTarget();
	}

}
