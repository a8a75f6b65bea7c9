/*
 * Closes the owning activity by calling finish() on any click from the dialog it is attached to.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishActivityListener implements OnClickListener {
	final NetOptiMaster owner;

	FinishActivityListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
