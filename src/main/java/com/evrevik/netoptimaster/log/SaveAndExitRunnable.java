/*
 * Uploads the analyser's reply payload for its device and topic, then closes the analyser.
 */
package com.evrevik.netoptimaster.log;

import android.util.Log;

import org.json.JSONObject;

class SaveAndExitRunnable implements Runnable {
	private final JSONObject payload;
	final com.evrevik.netoptimaster.log.SignalingDetailAnalyser owner;
	
	SaveAndExitRunnable(com.evrevik.netoptimaster.log.SignalingDetailAnalyser signalingDetailAnalyser, JSONObject jsonObject) {
		this.owner = signalingDetailAnalyser;
		this.payload = jsonObject;
	}

	@Override
	public void run() {
		try {
			com.evrevik.netoptimaster.util.TopicApiClient.uploadDetailedReply(this.owner.deviceId, this.owner.topicId, this.payload.toString());
			// finish is reached only when the upload returns normally. If it throws, the screen
			// stays open and the error is logged.
			this.owner.finish();
		} catch (Exception exception) {
			Log.e("mdiag", exception.toString());
		}
	}
}
