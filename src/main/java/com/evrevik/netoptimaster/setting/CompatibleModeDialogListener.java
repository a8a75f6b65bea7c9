/*
 * Handles a button in the Compatiblemode restart dialog. Whichever button is pressed, it calls the
 * application singleton's finishAll.
 */
package com.evrevik.netoptimaster.setting;

import android.content.DialogInterface;

import com.evrevik.netoptimaster.util.OptimizerApplication;

class CompatibleModeDialogListener 
	implements  DialogInterface.OnClickListener{
    CompatibleModeDialogListener(Compatiblemode activity) {
        owner = activity;
      }

      final Compatiblemode owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog and the which argument are both ignored, so every button acts the same.
		OptimizerApplication.getInstance().finishAll();
		
	}

}
