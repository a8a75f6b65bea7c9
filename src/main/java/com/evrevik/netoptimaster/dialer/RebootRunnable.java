/*
 * Hands the progress dialog to a worker thread that runs rebootAndRestart, keeping its sleeps off
 * the UI thread.
 */
package com.evrevik.netoptimaster.dialer;

import android.app.ProgressDialog;

class RebootRunnable implements Runnable {
	final DialSettingsPopup owner;
	private final ProgressDialog dialog;

	RebootRunnable(DialSettingsPopup owner, ProgressDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		owner.rebootAndRestart(dialog);
	}
}
