/*
 * Runs the repeated voice call test on its own thread, writing VoiceCallManager's shared fields
 * directly so the manager and its listener see the round, start time and active state. Each round
 * dials, waits, hangs up unless a stop was requested, then pauses. The loop ends when the rounds
 * run out or a stop is requested.
 */
package com.evrevik.netoptimaster.service;

class AutoRedialTask implements Runnable{
	final VoiceCallManager manager;
	private final String number;
	private final int windowSec;
	private final int intervalSec;
	private final int rounds;

	AutoRedialTask(VoiceCallManager callManager,
			int totalRounds,
			String callNumber,
			int callWindow, int hangInterval) {
		manager=callManager;
		rounds=totalRounds;
		number=callNumber;
		windowSec=callWindow;
		intervalSec=hangInterval;
	}
	@Override
	public void run() {
		int i=rounds;
		manager.stopRequested=false;
		manager.callActive=true;
		manager.totalRounds=rounds;
		// currentRound counts up from 1: with rounds 3, i goes 3, 2, 1 and the round goes 1, 2, 3.
		do {
			manager.callStartTime=System.currentTimeMillis();
			manager.answerTime=0;
			manager.currentRound=rounds-i+1;
			manager.callStateText="";
			manager.notifyCallStateChanged();
			manager.makeCall(number);
			try {
				Thread.sleep(manager.callDurationSec*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//if call has answered
			if(manager.answerTime!=0){
				//wait for the rest of the call window
				try {
					// The extra wait is the time taken to answer plus the window minus the
					// duration, in ms. For example, an answer 4000 ms after the start with window
					// 60 and duration 10 gives 4000 + 50000 = 54000 ms. A value that is not
					// positive skips the sleep, since Thread.sleep rejects negative times.
					if(((manager.answerTime-manager.callStartTime)+(windowSec-manager.callDurationSec)*1000)>0){
						Thread.sleep(((manager.answerTime-manager.callStartTime)+(windowSec-manager.callDurationSec)*1000));
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(manager.stopRequested){
					manager.callActive=false;
					break;
				}else{
					manager.endCall();
				}
			}else{
				if(manager.stopRequested)
				{
					manager.callActive=false;
					break;
				}else{
					manager.endCall();
				}
			}
			// Breaking here skips the pause after the last round.
			if(--i<=0)
				break;
			try {
				Thread.sleep(intervalSec*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (!manager.stopRequested);
		manager.callActive=false;
		manager.callStateText="";
		manager.notifyCallStateChanged();
		
		// After a loop of more than one round with redialOnEnd set, the flag is cleared and the
		// listener hears of the call end 3 seconds later.
		if(manager.totalRounds>1&&manager.redialOnEnd)
		{
			manager.redialOnEnd=false;
			manager.notifyCallEndDelayed();
		}

	
	}

}
