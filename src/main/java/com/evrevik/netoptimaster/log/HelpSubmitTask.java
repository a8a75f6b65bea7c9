/*
 * Runnable that makes sure the log's data_l3.qmdl file exists and uploads it, with the summary's
 * file path and the description, through HelpRequestUploader. On success it posts
 * HelpSubmitSuccessToast to the owner's UI thread.
 */
package com.evrevik.netoptimaster.log;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.HelpRequestUploader;

class HelpSubmitTask implements Runnable {
	final HelpSubmitClickListener listener;
	private final String description;
	
	HelpSubmitTask(HelpSubmitClickListener listener,String description){
		this.listener=listener;
		this.description=description;
	}
	
	@Override
	public void run() {
		try{
			DiagLogIndexUtil.ensureL3DataFile(Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+listener.owner.logName);
			HelpRequestUploader.uploadTopic(listener.owner.summary.filePath,description, Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+listener.owner.logName+"/data_l3.qmdl");
			listener.owner.runOnUiThread(new HelpSubmitSuccessToast(this));
		}catch(Exception ex){
			Log.e("mdiag", ex.toString());
			listener.owner.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(listener.owner, "提交求助失败", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
}
