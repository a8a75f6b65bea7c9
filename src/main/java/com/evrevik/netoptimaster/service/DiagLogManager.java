/*
 * Tracks one diagnostic log: its name, start and end times, note and a recording flag, while
 * native methods are given the log's folder under NetOptiMaster on external storage.
 * startRecording sets the start time and stopRecording the end time, so the duration LogStatusView
 * computes is meaningful only after both have run.
 */
package com.evrevik.netoptimaster.service;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DiagLogManager {
	private boolean recording=false;
	private String logName=null;
	private long startTime = 0;
	private long endTime = 0;
	private String note = "";
	private native void startLogRecording(String fileName);
    private native void stopLogRecording();
    public void setLogName(String name){
    	logName = name;
    }
	public void startRecording(String fileName,String note)
	{
		String sdcardPath = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+fileName;
		logName = fileName;
		File file = new File(sdcardPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The native method receives the whole folder path, not just the file name.
		startLogRecording(sdcardPath);
		recording=true;
		startTime=System.currentTimeMillis();
		this.note = note;
	}
	public DiagLogManager()
	{
		Log.i("DIAGLOG", "Running "+recording);
	}
	public boolean isRecording() {
		return recording;
	}
	public String getLogName(){
		return logName;
	}
	
	/**
	 * Also sets logName to the checked name, whether or not that folder exists.
	 */
	public boolean logExists(String name){
		String sdcardPath = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+name;
		logName = name;
		File f = new File(sdcardPath);
		return f.exists();
	}
	public long getStartTime() {
		return startTime;
	}
	public long getEndTime(){
		return endTime;
	}
	
	public String getNote() {
		return note;
	}
	public void stopRecording()
	{
		stopLogRecording();
		recording=false;
		endTime = System.currentTimeMillis();
	}
}
