/*
 * Runs through runOnUiThread and shows a short success toast on the owning LogSummaryMain once a
 * help upload has finished.
 */
package com.evrevik.netoptimaster.log;

import android.widget.Toast;

class HelpSubmitSuccessToast implements Runnable {

	final HelpSubmitTask task;
	
	HelpSubmitSuccessToast(HelpSubmitTask task)
	{
		this.task=task;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.listener.owner,"提交求助成功",Toast.LENGTH_SHORT).show();
	}

}
