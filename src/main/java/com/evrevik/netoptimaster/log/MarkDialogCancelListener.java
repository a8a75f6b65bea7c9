/*
 * Closes the comment dialog without saving anything, leaving the selected message's map as it was.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class MarkDialogCancelListener implements DialogInterface.OnClickListener {
	final com.evrevik.netoptimaster.log.CommentClickListener owner;
	
	MarkDialogCancelListener(com.evrevik.netoptimaster.log.CommentClickListener listener) {
		this.owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
