/*
 * Positive button of the location-failure dialog. It takes no action, so the location client keeps
 * running and recording continues.
 */
package com.evrevik.netoptimaster.dash;

import android.content.DialogInterface;

class ResumeMarkingClickListener implements DialogInterface.OnClickListener
{
	final LocationCallback owner;
	
	ResumeMarkingClickListener(LocationCallback owner){ this.owner = owner; }
	
	public void onClick(DialogInterface dialog, int which) { }
};
