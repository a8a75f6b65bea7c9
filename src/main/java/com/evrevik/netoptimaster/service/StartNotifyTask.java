package com.evrevik.netoptimaster.service;

/**
 * Posted by startSpeedTest so that onReset runs on the handler's thread.
 */
class StartNotifyTask implements Runnable{
	final NetTestManager manager;
	StartNotifyTask(NetTestManager mgr){
		manager=mgr;
	}
	@Override
	public void run() {
		manager.resultListener.onReset();
	}
}
