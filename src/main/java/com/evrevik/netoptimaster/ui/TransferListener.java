package com.evrevik.netoptimaster.ui;

/**
 * Callback for upload events: event name, a byte count, and the task value.
 */
public abstract interface TransferListener {
	public abstract void onEvent(String paramString, long paramLong1,
			long paramLong2);

}
