/*
 * Binds the activity to the diagnostics service. On connect, it copies five managers from the
 * DiagBinder into the activity's fields, registers a DiagListenerDispatcher and starts monitoring.
 * On disconnect, it nulls those fields, which is why code such as PageSelectListener checks
 * diagMonitor for null.
 */
package com.evrevik.netoptimaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrevik.netoptimaster.service.DiagBinder;

class DiagServiceConnection implements ServiceConnection {
	final NetOptiMaster owner;

	DiagServiceConnection(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.diagMonitor = ((DiagBinder) service).getMonitor();
		owner.voiceCallManager = ((DiagBinder) service).getVoiceCallManager();
		owner.netTestManager = ((DiagBinder) service).getTester();
		owner.diagLogManager = ((DiagBinder) service).getLogManager();
		owner.diagLockManager = ((DiagBinder) service).getLockManager();
		// mapTab may not exist yet, so its status icons are refreshed only when it does.
		if (owner.mapTab != null)
			owner.mapTab.refreshStatusIcons();
		// The listener is registered before startMonitor, so the first updates already have a
		// receiver.
		owner.diagMonitor
				.registerDiagListener(new DiagListenerDispatcher(this));
		owner.diagMonitor.startMonitor();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.diagMonitor = null;
		owner.voiceCallManager = null;
		owner.netTestManager = null;
		owner.diagLogManager = null;
		owner.diagLockManager = null;
	}
}
