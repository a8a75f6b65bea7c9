/*
 * Negative-button handler that only cancels its dialog, so the dialog closes without acting on any
 * input.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final LockPopup lockPopup;

	DialogCancelListener(LockPopup lockpopup) {
		lockPopup = lockpopup;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
