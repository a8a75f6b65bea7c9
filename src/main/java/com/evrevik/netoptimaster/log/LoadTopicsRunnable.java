/*
 * Loads one page of the topic list on a worker thread and passes the parsed rows to
 * NotifyTopicAdapterRunnable, which appends them on the UI thread. Each row is a map of five
 * strings taken from the response.
 */
package com.evrevik.netoptimaster.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadTopicsRunnable implements Runnable {
	final com.evrevik.netoptimaster.log.TopicList owner;
	/**
	 * The page number sent to the server; TopicListScrollListener supplies it through the owner.
	 */
	private final int page;
	final java.util.ArrayList rows = new java.util.ArrayList();
	
	LoadTopicsRunnable(com.evrevik.netoptimaster.log.TopicList topicList, int page) {
		this.owner = topicList;
		this.page = page;
	}

	public void run() {
		try {
			String s = com.evrevik.netoptimaster.util.TopicApiClient.fetchTopicList(this.owner.deviceId,this.page);
			JSONObject response = new JSONObject(s);
			// A missing key in any entry throws, which drops the whole page.
			JSONArray topics = response.getJSONArray("topicList");
			for (int i = 0; i < topics.length(); i++) {
				JSONObject topicJson = topics.getJSONObject(i);
				Map topicMap = new HashMap();
				topicMap.put("topicId", topicJson.getString("topicId"));
				topicMap.put("topic", topicJson.getString("topic"));
				topicMap.put("userId", topicJson.getString("userId"));
				topicMap.put("replyCount", topicJson.getString("replyCount"));
				topicMap.put("dateReply", topicJson.getString("dateReply"));
				// Rows are gathered on this worker thread and handed to the adapter's list on the
				// UI thread, just before the notify.
				this.rows.add(topicMap);
			}
			// An empty page posts nothing, so neither the list nor the scroll listener sees any
			// change.
			if (topics.length() > 0)
				this.owner.runOnUiThread(new NotifyTopicAdapterRunnable(this));	
		} catch (Exception e) {
			Log.e("mdiag", e.toString());
		}
	}
}
