/*
 * Callback that FtpClient.download uses to report named events with byte counts.
 */
package com.evrevik.netoptimaster.ui;

public abstract interface DownloadListener {
	public abstract void onEvent(String event, long bytes,
			long total);
}
