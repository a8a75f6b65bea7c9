/*
 * Starts license activation by showing a progress dialog that cannot be cancelled and then
 * launching LicenseFetchTask on the activation endpoint.
 */
package com.evrevik.netoptimaster;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LicenseActivateListener implements OnClickListener {
	final NetOptiMaster owner;

	LicenseActivateListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog must be stored before execute, because LicenseFetchTask dismisses
		// owner.progressDialog when it finishes.
		owner.progressDialog = ProgressDialog.show(owner, "软件激活",
				"正在激活，请稍后...", false, false);
		new LicenseFetchTask(owner)
				.execute("http://activation.example/license.php");
	}
}
