/*
 * Confirm-button handler that parses a "first/second" entry into two integers and passes them as
 * sub and arfcn to LockPopup.lockTd.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class RangeConfirmListener implements android.content.DialogInterface.OnClickListener {

	private final EditText text;
	final LockPopup lockPopup;

	RangeConfirmListener(LockPopup lockpopup, EditText edittext) {
		lockPopup = lockpopup;
		text = edittext;
	}

	public void onClick(DialogInterface dialoginterface, int i) {

		Integer sub = null;
		Integer arfcn = null;
		try {
			String configInput = text.getText().toString();
			// For "2/10055", sub is 2 and arfcn is 10055. Without a slash, itemInput[1] throws;
			// that is caught like a bad number and reported with a toast.
			String[] itemInput = configInput.split("/");
			sub = Integer.parseInt(itemInput[0]);
			arfcn = Integer.parseInt(itemInput[1]);
			lockPopup.lockTd(sub, arfcn);
		} catch (Exception e) {
			Toast.makeText(lockPopup.context, "格式错误", Toast.LENGTH_SHORT).show();
		}

	}

}
