package com.evrevik.netoptimaster.service;

/**
 * Runs on the handler's thread and reads bytesDownloaded then, which may be later than when it was
 * posted.
 */
class ProgressNotifyTask implements Runnable{
	final NetTestManager manager;
	private final int total;
	ProgressNotifyTask(NetTestManager mgr,int t){
		manager=mgr;
		total=t;
	}
	@Override
	public void run() {
		manager.resultListener.onStateChanged(total, manager.bytesDownloaded);
	}
}
