package com.evrevik.netoptimaster;

import android.app.ProgressDialog;

import com.evrevik.netoptimaster.service.RatMode;

/**
 * Background half of an LTE lock: reboots the baseband and then applies the lock settings.
 */
class LteLockTask implements Runnable {
	private final ProgressDialog pd;
	final LockPopup popup;

	LteLockTask(LockPopup lockpopup, ProgressDialog progressdialog) {
		super();
		popup = lockpopup;
		pd = progressdialog;
	}

	public void run() {
		popup.rebootAndRestart(pd);
		// Runs after the reboot and restricts the RAT to LTE only. It then sends the 0xFFFF pair,
		// the same value the unlock path uses to clear the earfcn/pci lock.
		popup.lockManager.lockRat(RatMode.RAT_LTE_ONLY.ordinal());
		popup.lockManager.lockLteEarfcnPci(0xffff, 0xffff);
	}
}
