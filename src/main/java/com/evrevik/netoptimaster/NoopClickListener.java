/*
 * Dialog click handler with an empty body; a button wired to it causes no action in the activity.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoopClickListener implements OnClickListener {
	final NetOptiMaster owner;

	NoopClickListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
