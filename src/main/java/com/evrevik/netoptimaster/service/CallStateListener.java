/*
 * Callback for the end of a call; CallStatusNotifier passes callActive and -1 for both ids.
 */
package com.evrevik.netoptimaster.service;

public interface CallStateListener {
	public void onCallEnded(boolean tobeRedialed,int testTypeId,int testId,String text);
}
