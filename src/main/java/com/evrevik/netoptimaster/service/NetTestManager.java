/*
 * Starts network tests on worker threads and reports to a NetTestListener through a Handler. Each
 * start method records testType (1 startPlanTest, 2 startSecondaryTest, 3 startHttpTest, 4
 * startWebTest, 5 startSpeedTest), and stopCurrentTest uses it to choose how to stop the last
 * started test. Package-private fields are state that the task classes read and write directly.
 * Records given to addResult collect in resultList, which LogStatusView exports and then clears
 * through resetResults.
 */
package com.evrevik.netoptimaster.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.FtpClient;
import com.evrevik.netoptimaster.util.CellRecord;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NetTestManager {
 /**
  * Not assigned in this class; stopping test types 1 and 2 calls methods on it.
  */
 FtpClient testRunner=null;
 private Thread workerThread=null;
 /**
  * Made in the constructor with no Looper argument, so it belongs to the constructing thread and
  * posted tasks run there.
  */
 Handler handler=null;
 NetTestListener resultListener = null;
 String[] urls=null;
 String[] downloadUrls=null;
 Context context=null;
 /**
  * One entry per url, allocated in the constructor for six urls; loadSettings also keeps six, so
  * the lengths match.
  */
 int urlStatus[]=null;
 int urlIndex=0;
 boolean running=false;
 boolean paused=false;
 int bytesDownloaded=0;
 private int testType;
 private boolean stopRequested;
Process shellProcess;
WebView webView = null;
WebViewClient webViewClient=null;
private FetchTask speedTask;
private Thread httpThread;
boolean downloading=false;
boolean loadCancelled=false;
private int testCount=0;
/**
 * getResults returns this same list, not a copy.
 */
private List resultList = new ArrayList();
CellLists settingConfig;
private Thread secondaryThread;

PrefsObjectStore settingStore;
/**
 * Replaces urls with the keys of the first six GSM cells of the "setting" object stored in
 * preferences; with nothing stored, all six become empty strings. setContext must run first, and a
 * stored list needs at least six entries.
 */
public void loadSettings(){
	 settingStore = new PrefsObjectStore(context,"base64");
	 settingConfig = (CellLists)settingStore.getObject("setting", CellLists.class);
	 String[] arr = new String[]{"","","","","",""};
	 if(settingConfig!=null){
		 arr[0] = settingConfig.getGsmCells().get(0).getKey();
		 arr[1] = settingConfig.getGsmCells().get(1).getKey();
		 arr[2] = settingConfig.getGsmCells().get(2).getKey();
		 arr[3] = settingConfig.getGsmCells().get(3).getKey();
		 arr[4] = settingConfig.getGsmCells().get(4).getKey();
		 arr[5] = settingConfig.getGsmCells().get(5).getKey();
	 }
	 this.urls=arr;
}
/**
 * Resets the byte count and stop flag, posts onReset to the listener when there is one, then
 * passes the duration as a string to speedTask.execute.
 */
public void startSpeedTest(int duration){
	testType = 5;
	speedTask=new FetchTask(this);
	bytesDownloaded=0;
	stopRequested=false;
	if(resultListener !=null)
	  handler.post(new StartNotifyTask(this));
	speedTask.execute(String.valueOf(duration));
}
/**
 * Stores the context used by loadSettings and by the web test.
 */
public void setContext(Context ctx,View btn){
	context=ctx;
}
/**
 * Plan and secondary starts both add to testCount, which resetResults sets back to 0.
 */
public void startPlanTest(com.evrevik.netoptimaster.ui.CellRecord plan,int intervalMs,int repeat){
	testCount++;
	testType = 1;
	workerThread=new Thread(new UploadTask(this,plan,intervalMs,repeat));
	workerThread.start();
}
public void setResultListener(NetTestListener listener){
	resultListener=listener;
}
public NetTestManager(){
	downloadUrls=new String[]{
			"http://shouji.360tpcdn.com/150522/600403a8a492dcb85909f983a33c414c/com.qihoo360.launcher_7110.apk",
			"http://shouji.360tpcdn.com/150619/48479c41144d4fbcb215234cefc46968/com.meilishuo_81.apk",
			"http://shouji.360tpcdn.com/150527/c90d7a6a8cded5b5da95ae1ee6382875/com.tencent.mm_561.apk"
	};
	urls=new String[]{"http://www.baidu.com",
			"http://www.jd.com",
			"http://www.taobao.com",
			"http://www.163.com",
			"http://www.sohu.com",
			"http://www.sina.com"
	};
	urlStatus=new int[urls.length];
	
	handler=new NetTestHandler(this);
	
}
public void addResult(CellRecord rec){
	resultList.add(rec);
}
public void startHttpTest(String ip,int count,int timeout,int interval){
	testType=3;
	httpThread=new Thread(new PingTask(this,count,timeout,ip));
	httpThread.start();
}
/**
 * The task runs on a new thread but posts its WebView work to the view's own thread.
 */
public void startWebTest(int[] args){
	testType=4;
	new Thread(new WebViewLoadTask(this,args)).start();
}
/**
 * Reads the response in 1024-byte chunks, adding each chunk's length to bytesDownloaded and
 * posting a progress notice per chunk with the Content-Length total, which is -1 when the server
 * sends none. Reading stops early once stopRequested is set. Errors are printed, not rethrown.
 */
public byte[] downloadFile(String url){
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		HttpURLConnection urlConn=null;
		InputStream is=null;
		try {
			Log.d("HttpDownload", url);
			downloading=true;
			urlConn=(HttpURLConnection)new URL(url).openConnection();
			int total=urlConn.getContentLength();
			int len=0;
			is=urlConn.getInputStream();
			byte[] buffer=new byte[1024];
			// For example, a 3000-byte body makes bytesDownloaded grow by 3000 over several reads
			// of at most 1024 bytes.
			while((len=is.read(buffer))!=-1&&!stopRequested){
				bytesDownloaded+=len;
				if(resultListener !=null)
				handler.post(new ProgressNotifyTask(this,total));
			}
			downloading=false;
			urlConn.disconnect();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(urlConn!=null)
				urlConn.disconnect();
		}

	// Cleared again here because an exception skips the reset inside the try.
	downloading=false;
	return baos.toByteArray();
}

public void startSecondaryTest(	com.evrevik.netoptimaster.ui.CellRecord plan,int intervalMs,int repeat){
	testCount++;
	testType = 2;
	secondaryThread = new Thread(new DownloadTask(this,plan,intervalMs,repeat));
	secondaryThread.start();
}
public boolean isDownloading(){
	return downloading;
}
/**
 * Picks the stop action by the last started testType; a type of 0 or an unknown type only clears
 * downloading. Each branch needs the object created by that test type.
 */
public void stopCurrentTest(){
	switch(testType) {
	case 1:
		stopTestRunnerA();
		break;
	case 2:
		stopTestRunnerB();
		break;
	case 3:
		destroyProcess();
		break;
	case 4:
		stopWebLoad();
		break;
	case 5:
		cancelSpeedTask();
	default:
		;
	}
	downloading = false;
	
}
/**
 * shellProcess is not assigned in this class, so it must be set before a type 3 stop.
 */
public void destroyProcess() {
	shellProcess.destroy();
}
public void cancelSpeedTask() {
	stopRequested=true;
	speedTask.cancel(true);
}
/**
 * loadCancelled makes NetTestHandler ignore later messages, and removing what 0 drops any queued
 * next-page step.
 */
public void stopWebLoad() {
	loadCancelled=true;
	webView.stopLoading();
	handler.removeMessages(0);
}
public void stopTestRunnerB() {
	testRunner.cancel();
	try {
		testRunner.disconnect();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
public void stopTestRunnerA() {
	testRunner.stopStream();
	try {
		testRunner.disconnect();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
public int getTestCount(){
	return testCount;
}
public List getResults(){
	return resultList;
}
/**
 * LogStatusView calls this after each CSV export.
 */
public void resetResults(){
	testCount = 0;
	resultList.clear();
}
}
