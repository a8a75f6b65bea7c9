/*
 * A dialog button handler that keeps a reference to an OfflineDemo screen; its onClick does
 * nothing with the dialog or the button.
 */
package com.evrevik.netoptimaster.setting;

import android.content.DialogInterface;

class OfflineDemoDialogListener 
	implements  DialogInterface.OnClickListener{
    OfflineDemoDialogListener(OfflineDemo activity) {
        demo = activity;
      }

      final OfflineDemo demo;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}

}
