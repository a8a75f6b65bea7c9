/*
 * Button listener for the cell-info dialog; it holds the MapClickHandler that built it and does
 * nothing on click.
 */
package com.evrevik.netoptimaster.dash;

import android.content.DialogInterface;

	class CellInfoDialogListener implements DialogInterface.OnClickListener{
		CellInfoDialogListener(MapClickHandler handler) { this.owner = handler;}
		final MapClickHandler owner;
		
		@Override
		public void onClick(DialogInterface dialog, int which) {}
		
	}
