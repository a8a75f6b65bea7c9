/*
 * Loads pages into the WebView one message at a time. It skips urls whose urlStatus is 0, loads
 * the next one and advances urlIndex. At the end of the list it clears downloading and sends page
 * event 3. Once loadCancelled is set, messages do nothing.
 */
package com.evrevik.netoptimaster.service;

import android.os.Handler;
import android.os.Message;

class NetTestHandler extends Handler{
	final NetTestManager manager ;
	NetTestHandler(NetTestManager netTestManager){
		manager=netTestManager;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(!manager.loadCancelled){
			while(manager.urlIndex<manager.urls.length&&manager.urlStatus[manager.urlIndex]==0)
			{
				manager.urlIndex++;
			}
			if(manager.urlIndex<manager.urls.length){
				manager.webView.loadUrl(manager.urls[manager.urlIndex++]);
			}else{
				manager.downloading=false;
				manager.resultListener.onPageEvent(3, "",System.currentTimeMillis());
			}
		}
	}
}
