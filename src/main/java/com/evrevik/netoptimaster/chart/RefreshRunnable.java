/*
 * Posts an empty message to the popup's handler, moving each scheduler tick onto that handler's
 * thread.
 */
package com.evrevik.netoptimaster.chart;

public class RefreshRunnable implements Runnable {
	final ChartPopup owner ;
	
	public RefreshRunnable(ChartPopup v){
		owner = v;
	}
	
	
	public void run() {
		owner.updateHandler.obtainMessage().sendToTarget();
	}
}
