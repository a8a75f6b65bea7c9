/*
 * Callbacks for network test results. The tasks in this package call them through the tester's
 * handler for page, ping, transfer and completion events.
 */
package com.evrevik.netoptimaster.service;

public interface NetTestListener {
	public void onStateChanged(int curTest, int err);
	public void onPageEvent(int st, String url, long timestamp);
	public void onMessage(String msg);
	public void onPingResult(String host, int count, int size, String result);
	public void onUploadProgress(String message, long done, long total, int index);
	public void onDownloadProgress(String message, long done, long total, int index);
	public void onTaskDone();
	public void onReset();
}
