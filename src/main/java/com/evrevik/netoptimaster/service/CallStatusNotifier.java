/*
 * Posted 3 seconds late by VoiceCallManager; reports callActive to the listener, which must be
 * non-null then.
 */
package com.evrevik.netoptimaster.service;

class CallStatusNotifier implements Runnable{
	final VoiceCallManager manager;
	CallStatusNotifier(VoiceCallManager mgr){
		
		manager=mgr;
	}
	@Override
	public void run() {
		manager.listener.onCallEnded(manager.callActive, -1, -1, "");
	}
	
}
