/*
 * Cancels the reply dialog. Nothing is sent and the typed text is discarded.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class ReplyCancelListener implements DialogInterface.OnClickListener {
	final com.evrevik.netoptimaster.log.ReplyClickListener owner;
	
	ReplyCancelListener(com.evrevik.netoptimaster.log.ReplyClickListener listener) {
		this.owner = listener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
