/*
 * Negative-button handler that only cancels its dialog, so the entered text is dropped and no lock
 * call is made.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;

class RangeCancelListener implements android.content.DialogInterface.OnClickListener {

	final LockPopup lockPopup;

	RangeCancelListener(LockPopup lockpopup) {
		lockPopup = lockpopup;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
