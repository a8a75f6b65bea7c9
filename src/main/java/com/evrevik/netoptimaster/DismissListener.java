/*
 * Button handler whose only effect is dismissing the clicked dialog; it ignores the which
 * argument, so any button can use it.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissListener implements OnClickListener {

	final NetOptiMaster owner;

	DismissListener(NetOptiMaster netOptiMaster) {
		this.owner = netOptiMaster;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
