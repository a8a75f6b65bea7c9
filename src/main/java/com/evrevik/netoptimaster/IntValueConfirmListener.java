/*
 * Confirm-button handler for a one-number dialog: it parses the EditText content as an integer and
 * passes it to LockPopup.lockWcdma.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class IntValueConfirmListener implements android.content.DialogInterface.OnClickListener {
	final LockPopup lockPopup;
	private final EditText text;

	IntValueConfirmListener(LockPopup lockpopup, EditText edittext) {
		lockPopup = lockpopup;
		text = edittext;
	}

	public void onClick(DialogInterface dialoginterface, int i) {

		Integer iArfcn = null;
		// A non-numeric or empty entry, or any exception thrown by lockWcdma, ends in the same
		// short toast on the popup's context.
		try {
			iArfcn = Integer.valueOf(text.getText().toString());
			lockPopup.lockWcdma(iArfcn);
		} catch (Exception e) {
			Toast.makeText(lockPopup.context, "格式错误", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
