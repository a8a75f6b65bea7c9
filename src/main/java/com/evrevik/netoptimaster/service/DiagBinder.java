/*
 * Binder handed to clients bound to DiagService. Each getter returns one of the service's static
 * manager objects, so every binder hands out the same shared instances held by DiagService.
 */
package com.evrevik.netoptimaster.service;

import android.os.Binder;

public class DiagBinder extends Binder {

	final DiagService service;

	public DiagBinder(DiagService diagService) {
		this.service = diagService;
	}

	public DiagMonitor getMonitor() {
		return DiagService.monitor;
	}

	public VoiceCallManager getVoiceCallManager() {
		return DiagService.voiceCallManager;
	}

	public DiagLogManager getLogManager() {
		return DiagService.diagLogManager;
	}

	public DiagLockManager getLockManager() {
		return DiagService.diagLockManager;
	}

	public NetTestManager getTester() {
		return DiagService.netTestManager;
	}



}
