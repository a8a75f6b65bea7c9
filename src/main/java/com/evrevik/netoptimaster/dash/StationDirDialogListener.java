/*
 * Button listener for the empty-folder dialog; it keeps the click listener that created it and
 * does nothing on click.
 */
package com.evrevik.netoptimaster.dash;

import android.content.DialogInterface;

	class StationDirDialogListener implements DialogInterface.OnClickListener{
		StationDirDialogListener(StationDirClickListener listener) { this.owner = listener;}
		final StationDirClickListener owner;
		
		@Override
		public void onClick(DialogInterface dialog, int which) {}
		
	}
