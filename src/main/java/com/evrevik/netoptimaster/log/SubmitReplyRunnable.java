/*
 * Sends a reply on a worker thread for the TopicDetail reached through the two listeners, then
 * reloads the replies so the new one appears. If the upload throws, nothing is reloaded and the
 * error is logged.
 */
package com.evrevik.netoptimaster.log;

import android.util.Log;

import org.json.JSONObject;

class SubmitReplyRunnable implements Runnable {
	private final JSONObject payload;
	final com.evrevik.netoptimaster.log.ReplySubmitListener owner;
	
	SubmitReplyRunnable(com.evrevik.netoptimaster.log.ReplySubmitListener listener, JSONObject jsonObject) {
		this.owner = listener;
		this.payload=jsonObject;
	}
	
	public void run() {
		try {
			com.evrevik.netoptimaster.util.TopicApiClient.uploadDetailedReply(this.owner.owner.owner.deviceId, this.owner.owner.owner.topicId, payload.toString());
			this.owner.owner.owner.loadReplies();
			return;
		}
		catch (Exception e) {
			Log.e("mdiag", e.toString());
		}
	}
}
