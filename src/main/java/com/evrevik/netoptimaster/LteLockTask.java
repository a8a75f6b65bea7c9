package com.evrevik.netoptimaster;

import android.app.ProgressDialog;

import com.evrevik.netoptimaster.service.RatMode;

/**
 * Background half of an LTE lock: reboots the baseband and then applies the lock settings.
 */
class LteLockTask implements Runnable {
	private final ProgressDialog pd;
	final LockPopup popup;
	private final int earfcn;
	private final int pci;

	LteLockTask(LockPopup lockpopup, ProgressDialog progressdialog, int earfcn, int pci) {
		super();
		popup = lockpopup;
		pd = progressdialog;
		this.earfcn = earfcn;
		this.pci = pci;
	}

	public void run() {
		popup.rebootAndRestart(pd);
		// Runs after the reboot and restricts the RAT to LTE only. It then sends the chosen
		// earfcn/pci pair again.
		popup.lockManager.lockRat(RatMode.RAT_LTE_ONLY.ordinal());
		popup.lockManager.lockLteEarfcnPci(earfcn, pci);
	}
}
