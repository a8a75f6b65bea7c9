package com.evrevik.netoptimaster.util;

import android.app.ActivityThread;
import android.os.Environment;

import com.evrevik.netoptimaster.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP client of the help forum. The server's base URL is the string resource topic_server_url.
 * Every call throws on a network error or on any status other than 200.
 *
 * GET  topics?user=U&page=N          -> {"topicList":[{"topicId","topic","userId","replyCount","dateReply"}]}
 * GET  topics/ID                     -> {"topic","userId","replyCount","dateCreate","signalingDataSize",
 *                                        "replies":[{"floorNumber","userId","date","JSONString"}]}
 * GET  topics/ID/signaling           -> the topic's signalling file (bytes)
 * POST topics/ID/replies?user=U      (body: the reply's JSON text, application/json) -> 200
 */
public class TopicApiClient {

	static String baseUrl() {
		return ActivityThread.currentApplication().getString(R.string.topic_server_url);
	}

	static HttpURLConnection open(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(30000);
		return conn;
	}

	static byte[] readBody(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code != 200) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + conn.getURL());
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] cbuf = new byte[4096];
		int len;
		while ((len = is.read(cbuf)) != -1) {
			bos.write(cbuf, 0, len);
		}
		is.close();
		conn.disconnect();
		return bos.toByteArray();
	}

	/** One page (0 first) of the topic list, as JSON text. */
	public static String fetchTopicList(String userName, int page) throws IOException {
		HttpURLConnection conn = open("topics?user=" + URLEncoder.encode(String.valueOf(userName), "UTF-8")
				+ "&page=" + page);
		return new String(readBody(conn), "UTF-8");
	}

	/** One topic with its replies, as JSON text. */
	public static String fetchTopicDetail(String topicId) throws IOException {
		HttpURLConnection conn = open("topics/" + URLEncoder.encode(topicId, "UTF-8"));
		return new String(readBody(conn), "UTF-8");
	}

	/**
	 * Stores the topic's signalling file as NetOptiMaster/topic/ID/data_l3.qmdl on external
	 * storage, where createTopicDataIndex and the signalling analyser read it.
	 */
	public static void downloadSignalingData(String topicId) throws IOException {
		HttpURLConnection conn = open("topics/" + URLEncoder.encode(topicId, "UTF-8") + "/signaling");
		byte[] data = readBody(conn);
		File dir = new File(Environment.getExternalStorageDirectory() + "/NetOptiMaster/topic/" + topicId);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(new File(dir, "data_l3.qmdl"));
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}

	/** Adds a reply whose body is the given JSON text to the topic. */
	public static void uploadDetailedReply(String userName, String topicId, String json) throws IOException {
		HttpURLConnection conn = open("topics/" + URLEncoder.encode(topicId, "UTF-8") + "/replies?user="
				+ URLEncoder.encode(String.valueOf(userName), "UTF-8"));
		byte[] data = json.getBytes("UTF-8");
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode(data.length);
		OutputStream os = conn.getOutputStream();
		os.write(data);
		os.close();
		readBody(conn);
	}
}
