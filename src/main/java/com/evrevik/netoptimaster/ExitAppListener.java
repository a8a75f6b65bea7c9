/*
 * Dialog button handler that finishes the owning activity when clicked, whichever button fired it.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ExitAppListener implements OnClickListener {
	final NetOptiMaster owner;

	ExitAppListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
