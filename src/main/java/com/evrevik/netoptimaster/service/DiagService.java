/*
 * Android service that holds the diagnostic managers in static fields, so classes in the same
 * package can reach them while it runs. onCreate builds the monitor, notification helper, call
 * manager singleton, and the log, lock and net test managers. onDestroy stops any call and the
 * current test, cancels the notification, stops the monitor and sets most fields back to null.
 */
package com.evrevik.netoptimaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class DiagService extends Service{
	static DiagMonitor monitor=null;
	private static NotificationHelper logger=null;
	static VoiceCallManager voiceCallManager=null;
	static DiagLogManager diagLogManager=null;
	static DiagLockManager diagLockManager=null;
	static NetTestManager netTestManager=null;
	private DiagBinder binder=new DiagBinder(this);

	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		monitor=new DiagMonitor();
		
		logger=new NotificationHelper(this);
		logger.show("DiagService started");
		voiceCallManager=VoiceCallManager.getInstance();
		diagLogManager=new DiagLogManager();
		diagLockManager=new DiagLockManager();
		netTestManager=new NetTestManager();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		voiceCallManager.stopCall();
		netTestManager.stopCurrentTest();
		logger.cancel();
		monitor.stopMonitor();
		monitor=null;
		logger=null;
		voiceCallManager=null;
		diagLogManager=null;
		diagLockManager=null;
		Log.e("NOM", "service destroy triggered");
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		return super.onStartCommand(intent, flags, startId);
	}
	static{
		System.loadLibrary("mdiag");
	}
}
