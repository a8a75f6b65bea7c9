/*
 * Negative button of the location-failure dialog. It stops the location client, clears mapLoaded
 * as the single-point path does, and shows a short toast saying location has ended.
 */
package com.evrevik.netoptimaster.dash;

import android.content.DialogInterface;
import android.widget.Toast;

class StopMarkingClickListener implements DialogInterface.OnClickListener
{
	final LocationCallback owner;
	
	StopMarkingClickListener(LocationCallback owner){ this.owner = owner; }
	
	public void onClick(DialogInterface dialog, int which) {
		owner.tab.locationClient.stop();
		owner.tab.mapLoaded = false;
		Toast.makeText(owner.tab.context, "结束定位", Toast.LENGTH_SHORT).show();
	}
};
