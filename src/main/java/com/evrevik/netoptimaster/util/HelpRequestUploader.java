package com.evrevik.netoptimaster.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * Opens a new help topic on the forum server (see TopicApiClient): the description becomes the
 * topic text and the log's signalling file is sent as the request body.
 *
 * POST topics?user=U&description=DESCRIPTION  (body: file bytes, application/octet-stream) -> 200
 */
public class HelpRequestUploader {

	public static void uploadTopic(String userId, String description, String filePath) throws IOException {
		File file = new File(filePath);
		HttpURLConnection conn = TopicApiClient.open("topics?user=" + URLEncoder.encode(String.valueOf(userId), "UTF-8")
				+ "&description=" + URLEncoder.encode(description, "UTF-8"));
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode((int) file.length());
		InputStream is = new FileInputStream(file);
		OutputStream os = null;
		try {
			os = conn.getOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
		} finally {
			is.close();
			if (os != null) {
				os.close();
			}
		}
		TopicApiClient.readBody(conn);
	}
}
