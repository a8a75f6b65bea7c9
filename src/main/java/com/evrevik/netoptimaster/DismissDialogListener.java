/*
 * Dialog button handler that closes the dialog on any click, whatever button index it receives.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener implements OnClickListener {
	final NetOptiMaster owner;

	DismissDialogListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
