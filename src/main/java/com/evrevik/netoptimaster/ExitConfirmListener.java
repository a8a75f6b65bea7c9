/*
 * Dialog button handler that ends the owning activity with finish(); it does not look at the
 * dialog or the button index.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ExitConfirmListener implements OnClickListener {
	final NetOptiMaster owner;

	ExitConfirmListener(NetOptiMaster netOptiMaster) {
		this.owner = netOptiMaster;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}

}
