/*
 * Runs off the UI thread to fetch a topic's signaling data, index it on external storage and then
 * open the signaling analyser on it.
 */
package com.evrevik.netoptimaster.log;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.evrevik.netoptimaster.util.DiagLogIndexUtil;

class DownloadTopicRunnable implements Runnable {
	final com.evrevik.netoptimaster.log.DownloadClickListener owner;
	private final ProgressDialog dialog;
	
	DownloadTopicRunnable(com.evrevik.netoptimaster.log.DownloadClickListener listener, ProgressDialog progressDialog) {
		this.owner = listener;
		this.dialog=progressDialog;
	}
	
	public void run() {
		try {
			// topicId is read through the click listener back to its TopicDetail activity.
			com.evrevik.netoptimaster.util.TopicApiClient.downloadSignalingData(owner.owner.topicId);
			DiagLogIndexUtil.createTopicDataIndex(Environment.getExternalStorageDirectory() + "/NetOptiMaster/topic/" + owner.owner.topicId);
			// The dialog is dismissed on both paths, so it does not stay up after the thread ends.
			dialog.dismiss();
			Intent intent = new Intent(this.owner.owner, SignalingDetailAnalyser.class);
			Bundle bundle = new Bundle();
			// "topic/<topicId>" is the same path, relative to the NetOptiMaster folder, as the
			// directory indexed above.
			bundle.putString("name", "topic/"+owner.owner.topicId);
			bundle.putString("topicId", this.owner.owner.topicId);
			intent.putExtras(bundle);
			this.owner.owner.startActivity(intent);
		}
		catch (Exception e) {
			// A failed download or index opens no screen; the error is only logged.
			dialog.dismiss();
			Log.e("mdiag", e.toString());
		}
	}
}
