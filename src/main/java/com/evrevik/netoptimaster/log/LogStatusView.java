/*
 * Shows a popup when a log recording ends that asks whether to open the log summary. Whichever
 * button is pressed, it then writes the log's output files into a folder named after the current
 * log, under NetOptiMaster on external storage. The constructor inflates the popup and takes the
 * map fragment, outdoor map tab, log manager and net test manager from the host activity, so the
 * context passed in must be a NetOptiMaster. After a click, onClick writes the indoor track and
 * map image, a summary text file and the data test results as CSV, then clears the log manager's
 * log name.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.dash.MapFragment;
import com.evrevik.netoptimaster.dash.OutDoorMapFragmentTab;
import com.evrevik.netoptimaster.dash.TrackPoint;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.service.DiagService;
import com.evrevik.netoptimaster.service.NetTestManager;
import com.evrevik.netoptimaster.util.CellRecord;
import com.evrevik.netoptimaster.util.NetOptiUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class LogStatusView implements View.OnClickListener{

	private Context context;
	private View parentView;
	private PopupWindow pw;
	private View lsView;
	private MapFragment indoorData=null;
	private OutDoorMapFragmentTab outDoorMapTab=null;
	private DiagLogManager logManager=null;
	private NetTestManager netTestManager=null;
	private TextView tview;
	private Button confirm;
	private Button cancel;
	
	public LogStatusView(Context ctx,View parent)
	{
		context = ctx;
		parentView = parent;
		
		// The layout is inflated with a null parent because it becomes the content of a
		// PopupWindow, not part of a view tree.
		lsView = LayoutInflater.from(ctx).inflate(R.layout.log_status_pw, null);
		tview=(TextView)lsView.findViewById(R.id.log_status);
		confirm=(Button)lsView.findViewById(R.id.confirm_logstatus);
		cancel=(Button)lsView.findViewById(R.id.cancel_logstatus);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// The last argument makes the popup focusable, so it takes input while it is shown.
		pw = new PopupWindow(lsView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		pw.setTouchable(true);

		// Each cast throws ClassCastException unless ctx is a NetOptiMaster, and the four
		// references are read only once, here.
		indoorData =((NetOptiMaster)ctx).getMapFragment();
		outDoorMapTab=((NetOptiMaster)ctx).getOutDoorMapTab();
		logManager = ((NetOptiMaster)ctx).getDiagLogManager();
		netTestManager=((NetOptiMaster)ctx).getNetTestManager();
		
	}
	
	
    /**
     * Writes each record's toString() as one line to index_DataCall.csv in the log folder,
     * overwriting any earlier file because append is false. The folder is created when absent. Its
     * path is built from the log name, so that name must still be set; a null name turns into the
     * text "null" in the path. On failure the stack trace is printed and a long toast is shown.
     */
    private void exportDataCallCsv(List<CellRecord> list){
    	String fileName = logManager.getLogName();
    	String sdcardPath = NetOptiUtils.getSdCardPath()+"/NetOptiMaster/"+fileName;
    	File dir = new File(sdcardPath);
    	if(!dir.exists()){
    		dir.mkdirs();
    	}
    	BufferedWriter bw = null;
    	try {
    		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sdcardPath+"/index_DataCall.csv", false)));
    		
    		for (CellRecord rec : list) {
				bw.write(rec.toString()+"\n");
			}
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "数据业务测试结果保存失败！", Toast.LENGTH_LONG).show();
		}finally{
			try {
				if(bw!=null)
					bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Results are cleared even if writing failed, so that they do not go into the next
			// log's file; the failure is shown above.
			netTestManager.resetResults();
		}
	}
    
	/**
	 * Builds a LogSummaryData from the log manager's start and end times and their difference,
	 * plus the app version, device model, Android release, the device and subscriber ids and the
	 * note. It overwrites log_summary.txt with the object's toString(). For example, a start of
	 * 1000 and an end of 61000 give a duration of 60000 ms. Write errors are only printed.
	 */
	private void writeSummary(){
		String fileName = logManager.getLogName();
    	String sdcardPath = NetOptiUtils.getSdCardPath()+"/NetOptiMaster/"+fileName;
    	File dir = new File(sdcardPath);
    	if(!dir.exists()){
    		dir.mkdirs();
    	}
		long begin = logManager.getStartTime();
		long end = logManager.getEndTime();
		String note = logManager.getNote();
		String appVersion = getAppVersionName();
		String model = android.os.Build.MODEL;
		String sdkVer = android.os.Build.VERSION.RELEASE;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Reading these ids from TelephonyManager needs the phone-state permission.
		String imei = tm.getDeviceId();
		String imsi = tm.getSubscriberId();
		LogSummaryData summary = new LogSummaryData(begin,end,end-begin,appVersion,model,imei,imsi,sdkVer,note,"");
		BufferedWriter bw = null;
    	try {
    		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sdcardPath+"/log_summary.txt", false)));
    		bw.write(summary.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(bw!=null)
					bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Does nothing unless a map fragment was found and the storage path is not null. It appends
	 * one time,x,y line with CRLF endings per track point to indoor.info, so calling it twice for
	 * one log repeats the points. It then saves the map bitmap as indoormap.jpg when there is one.
	 */
	private void writeIndoorInfo()
	{
		String fileName = logManager.getLogName();
    	String sdcardPath = NetOptiUtils.getSdCardPath();
    	if(indoorData!=null&&sdcardPath!=null){
    	 Bitmap bm=indoorData.getMapBitmap();
    		sdcardPath+="/NetOptiMaster/"+fileName;
    		
    	File dir = new File(sdcardPath);
    	if(!dir.exists()){
    		dir.mkdirs();
    	}
    	ArrayList<TrackPoint> trackPoints=indoorData.getTrackList();
		BufferedWriter bw = null;
    	try {
    		bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sdcardPath+"/indoor.info",true)));
    		for (TrackPoint tp : trackPoints) {
				bw.write(tp.time+","+tp.x+","+tp.y+"\r\n");
			}
    		if(bm!=null)
    	     NetOptiUtils.saveBitmap(bm, sdcardPath+"/", "indoormap.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(bw!=null)
					bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	}
	}

	/**
	 * Returns this package's versionName, or null if the package manager cannot find the package.
	 */
	private String getAppVersionName() {
		String version = null;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 
					PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	/**
	 * Sets the prompt text, then either refreshes the popup if it is already showing or shows it
	 * centred on the parent's window, offset 10 pixels down.
	 */
	public void show(){
		tview.setText("日志记录完成，是否查看详细日志？");
		if(pw!=null){
			if(pw.isShowing()){
				pw.update();
			}else{
				pw.showAtLocation(parentView, Gravity.CENTER, 0, 10);
			}
		}
	}
	/**
	 * Both buttons dismiss the popup. Confirm also opens LogSummaryMain, stops DiagService and
	 * finishes the activity. The file writes after the switch run for either button.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		
		case R.id.confirm_logstatus:
			if(pw!=null){
				if(pw.isShowing()){
					pw.dismiss();
				}
			}
			// The log name is copied into the extras now, because it is set to null at the end of
			// this method.
			Intent intent = new Intent(context,LogSummaryMain.class);
			Bundle data = new Bundle();
			data.putString("name", logManager.getLogName());
			data.putString("from", "LogStatusView");
			intent.putExtras(data);
			// Stopping the service runs its onDestroy, which stops any call and any current test.
			context.stopService(new Intent(context,DiagService.class));
			((NetOptiMaster)context).finish();
			context.startActivity(intent);
			break;
		case R.id.cancel_logstatus:
			if(pw!=null){
				if(pw.isShowing()){
					pw.dismiss();
				}
			}
		}
		writeIndoorInfo();
		writeSummary();
		exportDataCallCsv(netTestManager.getResults());
		// This must stay last, because every write above builds its folder path from this name.
		logManager.setLogName(null);
	}

}
