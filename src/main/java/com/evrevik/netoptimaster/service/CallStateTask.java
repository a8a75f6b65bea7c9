/*
 * Runnable that passes the manager's current call state to its listener and, when that state text
 * is "CONNECT", records the answer time in milliseconds.
 */
package com.evrevik.netoptimaster.service;

class CallStateTask implements Runnable 
{

    CallStateTask(VoiceCallManager vcm) 
    {
		this.manager = vcm;
	}

    @Override
    public void run() 
    {
    	manager.listener.onCallEnded(manager.callActive, manager.totalRounds, manager.currentRound, manager.callStateText);
    	if(manager.callStateText.equals("CONNECT"))
    	{
    		manager.answerTime = System.currentTimeMillis();
    	}
    	
    }

		
    final VoiceCallManager manager;      
}
