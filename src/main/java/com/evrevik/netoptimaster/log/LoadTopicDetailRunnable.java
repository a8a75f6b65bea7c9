/*
 * Fetches one topic and its replies on a worker thread, turns each reply into a map of display
 * strings with the reply body as HTML, and hands the result to the UI thread. The header fields
 * are written straight onto the TopicDetail activity, while reply rows collect in rows.
 * UpdateTopicDetailRunnable then reads both on the UI thread.
 */
package com.evrevik.netoptimaster.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadTopicDetailRunnable implements Runnable {
	final com.evrevik.netoptimaster.log.TopicDetail owner;
	/**
	 * Filled only by run and read by UpdateTopicDetailRunnable after the handoff.
	 */
	final java.util.ArrayList rows = new java.util.ArrayList();
	
	LoadTopicDetailRunnable(com.evrevik.netoptimaster.log.TopicDetail topicDetail) {
		this.owner = topicDetail;
	}
	
	public void run() {
		try {
			String s = com.evrevik.netoptimaster.util.TopicApiClient.fetchTopicDetail(this.owner.topicId);
			JSONObject topicJson = new JSONObject(s);
			// Each header field is required, because getString throws if it is missing.
			this.owner.topic = topicJson.getString("topic");
			this.owner.userId = topicJson.getString("userId");
			this.owner.replyCount = topicJson.getString("replyCount");
			this.owner.dateCreate = topicJson.getString("dateCreate");
			this.owner.signalingDataSize = topicJson.getString("signalingDataSize");
			JSONArray replies;
			int count, j, k;
			JSONObject replyJson;
			Map replyMap;
			JSONObject contentJson;
			// A topic without a "replies" key still refreshes, with an empty reply list.
			if (topicJson.has("replies")) {
				replies = topicJson.getJSONArray("replies");
				count = replies.length();
				j = 0;
				while (j < count) {
					replyJson = replies.getJSONObject(j);
					replyMap = new HashMap();
					// The floor is shown with a leading '#', so floorNumber "3" becomes "#3".
					replyMap.put("floor", "#" + replyJson.getString("floorNumber"));
					replyMap.put("userId", replyJson.getString("userId"));
					replyMap.put("dateReply", replyJson.getString("date"));
					StringBuilder html = new StringBuilder();
					// The reply body is itself a JSON text, parsed here. It holds either a
					// "replies" array of marked messages or a single "comment".
					contentJson = new JSONObject(replyJson.getString("JSONString"));
					if (contentJson.has("replies")) {
						JSONArray markedReplies = contentJson.getJSONArray("replies");
						int markedCount = markedReplies.length();
						k = 0;
						while (k < markedCount) {
							JSONObject markJson = markedReplies.getJSONObject(k);
							// Each marked message opens a paragraph with a bold line of time,
							// direction and name. Each value is HTML-encoded and separated by two
							// non-breaking spaces.
							html.append("<p><b>").append(TextUtils.htmlEncode(markJson.getString("time"))).append("&nbsp;&nbsp;").append(TextUtils.htmlEncode(markJson.getString("dir"))).append("&nbsp;&nbsp;").append(TextUtils.htmlEncode(markJson.getString("name"))).append("</b><br/>");
							String refer = markJson.getString("refer");
							if (refer.length() > 0) {
								// Spaces and newlines become &nbsp; and <br/> so the quoted
								// message keeps its layout when rendered.
								String encodedRefer = TextUtils.htmlEncode(markJson.getString("refer")).replace(" ", "&nbsp;").replace("\n", "<br/>");
								html.append("<i><font color=\"#c5c5c5\">").append(encodedRefer).append("</font></i>");
								// A quoted text that already ends in a newline has its own
								// trailing <br/>, so another one is added only when it does not.
								if (refer.charAt(refer.length() - 1) != '\n')
									html.append("<br/>");
							}
							// String.valueOf lets a comment that is not a JSON string still
							// render.
							html.append("<font color=\"#0000ff\">").append(TextUtils.htmlEncode(String.valueOf(markJson.get("comment")))).append("</font></p>");
							k++;
						}
					}
					else if (contentJson.has("comment")) {
						// With neither key present, the reply HTML stays empty.
						html.append("<p><font color=\"#0000ff\">").append(TextUtils.htmlEncode(contentJson.getString("comment"))).append("</font></p>");
					}
					replyMap.put("reply", html.toString());
					this.rows.add(replyMap);
					j++;
				}
			}
			// Any missing key or parse error throws before this line, so nothing is refreshed.
			this.owner.runOnUiThread(new UpdateTopicDetailRunnable(this));
		}
		catch (Exception e) {
			Log.e("mdiag", e.toString());
		}
	}
}
