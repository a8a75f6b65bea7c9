/*
 * Process-wide singleton that starts AutoRedialTask on a new thread and shares state with it and
 * the notifier tasks through package-private fields. Notifications go to a Handler made on the
 * thread that first calls getInstance, which therefore needs a Looper; DiagService makes that call
 * in onCreate. Dialling, hanging up and auto answer are native.
 */
package com.evrevik.netoptimaster.service;

import android.os.Handler;

public class VoiceCallManager {
	private static VoiceCallManager instance=null;
	CallStateListener listener=null;
	private Handler handler=null;
	private Thread callThread=null;
	long callStartTime;
	boolean stopRequested=false;
	boolean callActive=false;
	boolean redialOnEnd=false;
	int totalRounds=0;
	int currentRound=0;
	String callStateText="";
	long answerTime=0;
	int callDurationSec=0;
	private boolean autoAnswer = false; 
	private native void setAutoAnswerNative(boolean on);
	final native void makeCall(String number);
	final native void endCall();
	
	public void setListener(CallStateListener l)
	{
		listener=l;
	}
	final void notifyCallStateChanged() {
		if(listener!=null)
		{
			handler.post(new CallStateTask(this));
		}
	}
	public	void setCallStateText(String text)
	{
		callStateText=text;
		notifyCallStateChanged();
	}
	final void notifyCallEndDelayed() {
		if(listener!=null){
			handler.postDelayed(new CallStatusNotifier(this), 3000);
		}
	}
	/**
	 * callDurationSec is kept on the manager because AutoRedialTask reads it from there; the other
	 * values go to the task. All times are in seconds.
	 */
	public void startCallLoop(String number,int callWindow,int totalRounds,int hangInterval,int duration)
	{
		callDurationSec = duration;
		callThread = new Thread(new AutoRedialTask(this,totalRounds,number,callWindow,hangInterval));
		callThread.start();
	}
	private VoiceCallManager(){
		handler=new Handler();
	}
	public void setRedialOnEnd(boolean redial)
	{
		redialOnEnd=redial;
	}
	public void setAutoAnswer(boolean value)
	{
		autoAnswer=value;
		setAutoAnswerNative(value);
	}
	public static VoiceCallManager getInstance()
	{
		if(instance==null)
		{
			instance=new VoiceCallManager();
		}
		return instance;
	}
	public boolean isCallActive()
	{
		return callActive;
	}
	/**
	 * Sets stopRequested and interrupts the loop thread so a sleep ends early, then hangs up
	 * directly even when no loop was started.
	 */
	public void stopCall(){
		if(callThread!=null)
		{
			stopRequested=true;
			callThread.interrupt();
		}
		endCall();
		callActive=false;
	}
	public boolean isAutoAnswer() {
		return autoAnswer;
	}
}
