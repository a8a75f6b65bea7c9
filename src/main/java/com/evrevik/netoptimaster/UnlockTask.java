/*
 * Runnable that calls LockPopup.rebootAndRestart with the given progress dialog, so the reboot
 * wait runs off the UI thread.
 */
package com.evrevik.netoptimaster;

import android.app.ProgressDialog;

class UnlockTask implements Runnable {
	private final ProgressDialog pd;
	final LockPopup popup;

	UnlockTask(LockPopup lockpopup, ProgressDialog progressdialog) {
		super();
		popup = lockpopup;
		pd = progressdialog;
	}

	public void run() {
		popup.rebootAndRestart(pd);
	}
}
