/*
 * Callback that FtpClient.upload and ProgressInputStream use to report named transfer events with
 * byte counts.
 */
package com.evrevik.netoptimaster.ui;

public abstract interface TransferListener {
	public abstract void onEvent(String event, long bytes,
			long total);

}
