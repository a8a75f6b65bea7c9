/*
 * Dialog button handler that starts HelpSubmitTask on a new thread with the entered description,
 * so the upload does not run on the thread that delivers the click.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class HelpSubmitClickListener implements
		android.content.DialogInterface.OnClickListener {

	final LogSummaryMain owner;
	private final String description;
	
	HelpSubmitClickListener(LogSummaryMain owner,String description){
		this.owner=owner;
		this.description=description;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new HelpSubmitTask(this,description)).start();
	}

}
