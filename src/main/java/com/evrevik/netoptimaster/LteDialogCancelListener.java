/*
 * Click handler with an empty body: the button press leads to no action in the fragment or the
 * activity, beyond what the dialog itself does.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LteDialogCancelListener implements OnClickListener {
	final SpeedTestView fragment;

	LteDialogCancelListener(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
