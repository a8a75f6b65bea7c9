/*
 * Timer task that runs on the Timer thread and hands control back by sending message 1 to the
 * fragment's connectHandler.
 */
package com.evrevik.netoptimaster;

import java.util.TimerTask;

class CellRefreshTask extends TimerTask {
	final CellRefreshHandler handler;

	CellRefreshTask(CellRefreshHandler cellRefreshHandler) {
		handler = cellRefreshHandler;
	}

	@Override
	public void run() {
		handler.fragment.connectHandler
				.sendEmptyMessage(1);
	}
}
