/*
 * On a click, shows a progress dialog and starts a background thread that downloads the topic's
 * data. The runnable on that thread is responsible for dismissing the dialog.
 */
package com.evrevik.netoptimaster.log;

import android.app.ProgressDialog;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
	final com.evrevik.netoptimaster.log.TopicDetail owner;
	
	DownloadClickListener(com.evrevik.netoptimaster.log.TopicDetail topicDetail) {
		this.owner = topicDetail;
	}

	@Override
	public void onClick(View view) {
		// The dialog is indeterminate and not cancelable, so the user waits until the worker
		// dismisses it on success or failure.
		ProgressDialog progressDialog = ProgressDialog.show(this.owner, "Downloading", "Please wait...", true, false);
		new Thread(new DownloadTopicRunnable(this, progressDialog)).start();
	}
}
