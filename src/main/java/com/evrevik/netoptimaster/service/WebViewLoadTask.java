/*
 * Prepares a web page test off the main thread: it sets downloading, clears loadCancelled, finds
 * the WebView in the context, which must be a NetOptiMaster, and posts WebViewResetTask to the
 * view.
 */
package com.evrevik.netoptimaster.service;

import android.webkit.WebView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;

class WebViewLoadTask implements Runnable{
	final NetTestManager tester;
	private final int[] values;
	WebViewLoadTask(NetTestManager mgr,int[] values){
		tester=mgr;
		this.values=values;
		
	}
    @Override
	public void run() {
		tester.downloading=true;
		tester.loadCancelled=false;
		tester.webView=(WebView)((NetOptiMaster)tester.context).findViewById(R.id.webView1);
		tester.webView.post(new WebViewResetTask(this,values));
	}
}
