/*
 * Runnable that builds a log's index file and its RxLev index file through DiagLogIndexUtil, then
 * dismisses the given ProgressDialog. When the owner was opened from "LogStatusView", it first
 * waits 2 seconds.
 */
package com.evrevik.netoptimaster.log;

import android.app.ProgressDialog;
import android.os.Environment;

import com.evrevik.netoptimaster.util.DiagLogIndexUtil;

class ProcessLogTask implements Runnable {
	
	final LogSummaryMain owner;
	private final ProgressDialog pd;
	ProcessLogTask(LogSummaryMain owner,ProgressDialog pd)
	{
		this.owner=owner;
		this.pd=pd;
	}
	
	@Override
	public void run() {
		if(owner.fromScreen.equals("LogStatusView"))
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		String logPath=Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+owner.logName;
		DiagLogIndexUtil.getIndexFile(logPath);
		DiagLogIndexUtil.getRxLevIndexFile(logPath);
		pd.dismiss();
	}
}
