/*
 * Bottom-anchored popup panel with five icons (voice call, data test, log recording, lock,
 * analysis) that send taps to managers fetched from the NetOptiMaster activity. The view registers
 * itself as the call and net-test listener, and those callbacks fill resultText. On upload and
 * download status strings it opens a ChartPopup, starts a one-second sampler, derives speeds from
 * device-wide TrafficStats deltas and stores CellRecords while a log folder is active. Multi-run
 * plans count down the activity's selected index and arm one-shot tasks on a shared Timer. A
 * timeInterval of -2 restarts a test as soon as it finishes. The context must be the NetOptiMaster
 * activity, because most methods cast it.
 */
package com.evrevik.netoptimaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.chart.ChartPopup;
import com.evrevik.netoptimaster.ui.OptimizerPanel;
import com.evrevik.netoptimaster.dialer.DialSettingsPopup;
import com.evrevik.netoptimaster.log.LogList;
import com.evrevik.netoptimaster.log.LogStatusView;
import com.evrevik.netoptimaster.log.StartLogPopup;
import com.evrevik.netoptimaster.service.DiagLockManager;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.service.DiagService;
import com.evrevik.netoptimaster.service.NetTestManager;
import com.evrevik.netoptimaster.service.CallStateListener;
import com.evrevik.netoptimaster.service.VoiceCallManager;
import com.evrevik.netoptimaster.service.NetTestListener;
import com.evrevik.netoptimaster.util.CellRecord;
import com.evrevik.netoptimaster.util.NetOptiUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SpeedTestView extends LinearLayout implements View.OnClickListener, CallStateListener, NetTestListener {

	/**
	 * Window anchor for this popup and for each popup opened from it: chart, dialer, optimizer,
	 * lock and log views.
	 */
	private View anchorView = null;
	private View contentView = null;
	private ImageView lockIcon;
	ImageView voiceIcon;
	ImageView dataTestIcon;
	
	private ImageView diagIcon;
	private ImageView analyzeIcon;
	
	private PopupWindow popupWindow;
	Context context = null;

	
	public LinearLayout resultContainer;
	public TextView resultText;
	
	VoiceCallManager voiceCallManager = null;
	NetTestManager dataTestManager = null;
	private DiagLogManager diagLogManager = null;
	private DiagLogManager logFolderManager = null;
	private DiagLockManager diagLockManager = null;
	
	private long loadStartTime;
	private long testStartTime;
	private long testStartTxBytes;
	private long avgStartTime;
	private long avgStartBytes;
	private long lastRefreshTime = 0;
    
    /**
     * One Timer shared by every delayed follow-up task; pendingTask only holds the most recently
     * scheduled task, and each new schedule overwrites it.
     */
    final Timer timer = new Timer();
    TimerTask pendingTask;
    private String loadName;
    /**
     * Copied from the activity's selected index before each plan run; a value above 1 means more
     * runs remain.
     */
    private int uploadCount = 1;
    /**
     * Bumped once per extra upload run in retryUploadStep; the download path stores its count in
     * the activity instead.
     */
    private int retryCount = 1;
    int intervalSeconds = 1;
    /**
     * Set true on every successful connect; a finished test restarts in repeat mode only while
     * this is still true.
     */
    boolean running = true;
    /**
     * Recreated on each successful connect and shut down when the test finishes, so each test has
     * its own sampler thread.
     */
    public ScheduledExecutorService scheduler;
    public ChartPopup speedChart;
    
    /**
     * These lists are cleared here at the end of every test, together with peakSpeed and
     * lastSpeed.
     */
    public ArrayList<Double> uploadRecords = new ArrayList<Double>();
    public ArrayList<Double> downloadRecords = new ArrayList<Double>();
    public int sampleCount = 1;
    
    public double peakSpeed = 0.0D;
    /**
     * -2.0 marks "no measurement yet": while it holds, a new chart shows the no-data label, and
     * each finished test sets it back.
     */
    public double lastSpeed = -2.0D;
    
    public double[] uploadSamples;
    public double[] downloadSamples;
    
    DecimalFormat speedFormat;

	/**
	 * All seven handlers are created once in the constructor, each holding a reference back to
	 * this view.
	 */
	public Handler progressHandler;
	public Handler uploadHandler;
	public Handler errorHandler;
	public Handler downloadHandler;
	public Handler mainHandler;
	public Handler connectHandler;
	public Handler finishHandler;	
	
	 /**
	  * The handlers are built before initViews, because initViews registers this view as call and
	  * test listener.
	  */
	 public SpeedTestView(Context context, View anchorView) {
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		progressHandler = new TestRestartHandler(this);
		uploadHandler = new RefreshHandler(this);
		errorHandler = new ClearHandler(this);
		downloadHandler = new ChartDataHandler(this);
		mainHandler = new CellRefreshHandler(this);
		connectHandler = new StatusHandler(this);
		finishHandler = new ReadingHandler(this);
		initViews();
	}

	 
	    /**
	     * Inflates the panel, sets this view as click handler on the five icons, matches the icons
	     * to current manager state, then wraps the layout in a non-focusable PopupWindow as wide
	     * as the screen.
	     */
	    private void initViews() {
	    	speedFormat = new DecimalFormat("0.0");

	    	contentView = LayoutInflater.from(context).inflate(R.layout.speed_test, null);
	        voiceIcon = (ImageView) contentView.findViewById(R.id.voiceIcon); 
            dataTestIcon = (ImageView) contentView.findViewById(R.id.dataTestIcon);
	        diagIcon = (ImageView) contentView.findViewById(R.id.record);
	        lockIcon = (ImageView) contentView.findViewById(R.id.lockIcon);
	        analyzeIcon = (ImageView) contentView.findViewById(R.id.analyzeIcon);
	        resultContainer = (LinearLayout) contentView.findViewById(R.id.resultContainer);
	        resultText = (TextView) contentView.findViewById(R.id.resultText);

	        voiceIcon.setOnClickListener(this);
	        dataTestIcon.setOnClickListener(this);
	        diagIcon.setOnClickListener(this);
	        lockIcon.setOnClickListener(this);
	        analyzeIcon.setOnClickListener(this);

	        
	        // Must come after the icons are looked up, since it sets their images; it also fetches
	        // the managers and registers the listeners.
	        refreshStatusIcons();

	        // Creating the PopupWindow
	        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow.setTouchable(true);
	        popupWindow.setTouchInterceptor(new NoTouchListener(this));
	        // 设置宽度为屏幕宽度
	        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
	        // Display width in pixels; setWidth overrides the WRAP_CONTENT width given to the
	        // constructor.
	        int screenWidth = display.getWidth();
	        popupWindow.setWidth(screenWidth);
	    }
	    
	    
	    /**
	     * The three stop dialogs share a title, an icon and button labels; they differ only in
	     * message and in the listeners on the buttons. onClick picks one by which test is active.
	     */
	    private void showStopUploadDialog() {
			new AlertDialog.Builder(context).setTitle("确定取消？").setMessage("您确定取消当前数据业务测试吗？")
					.setIcon(R.drawable.ico).setPositiveButton("确定",
					
							new ResetDataListener(this))
					.setNegativeButton("取消", new GsmDialogCancelListener(this))
					.create().show();
		}
	    
	    private void showStopConnectDialog() {
	    	new AlertDialog.Builder(context).setTitle("确定取消？").setMessage("您确定取消当前连接测试吗？")
			.setIcon(R.drawable.ico).setPositiveButton("确定",
			
					new TestStopListener(this))
			   .setNegativeButton("取消", new LteDialogCancelListener(this))
			   .create().show();
        }
        private void showStopVoiceDialog() {
        	new AlertDialog.Builder(context).setTitle("确定取消？").setMessage("您确定取消当前语音呼叫测试吗？")
			.setIcon(R.drawable.ico).setPositiveButton("确定",
			
					new TestResetListener(this))
			 .setNegativeButton("取消", new WcdmaDialogCancelListener(this))
			 .create().show();
         }
	    

		/**
		 * Fetches every manager from the activity again on each call, so the fields and icons
		 * follow the activity's current instances. A null manager leaves its icon at the layout
		 * default and gets no listener.
		 */
		public void refreshStatusIcons() {
			
			diagLogManager = ((NetOptiMaster) context).getDiagLogManager();
			diagLockManager = ((NetOptiMaster) context).getDiagLockManager();
			voiceCallManager = ((NetOptiMaster) context).getVoiceCallManager();
			dataTestManager = ((NetOptiMaster) context).getNetTestManager();
			// Comes from the same getter as diagLogManager; in this class it is used only to look
			// up the current log folder name.
			logFolderManager = ((NetOptiMaster) context).getDiagLogManager();
			
			if (voiceCallManager != null) {
		    	if (voiceCallManager.isCallActive()) {
					voiceIcon.setImageResource(R.drawable.voice_icon2);
				} else {
					voiceIcon.setImageResource(R.drawable.menu_icon_dial_start);
				}
			    voiceCallManager.setListener(this);
			}
			
			if (dataTestManager != null) {
		    	if (dataTestManager.isDownloading()) {
					dataTestIcon.setImageResource(R.drawable.data_icon2);
				} else {
					dataTestIcon.setImageResource(R.drawable.data_icon);
				}
			    dataTestManager.setResultListener(this);
			    
			}
			
			if (diagLogManager != null) {
				if (diagLogManager.isRecording()) {
					diagIcon.setImageResource(R.drawable.menu_icon_record_stop);
				} else {
					diagIcon.setImageResource(R.drawable.recorder);
				}
			}	
			if (diagLockManager != null){
				if (diagLockManager.locked) {
					lockIcon.setImageResource(R.drawable.lock_icon2);
				} else 
					lockIcon.setImageResource(R.drawable.lock_icon);
			}
		}

		/**
		 * totalBytes is shown in MB and downloadBytes in KB; for example, 3,145,728 and 51,200
		 * give "Total: 3.0MB Download: 50.0KB".
		 */
		@Override
		public void onStateChanged(int totalBytes, int downloadBytes) {
			resultContainer.setVisibility(View.VISIBLE);
			resultText.setText("Total: " + speedFormat.format(totalBytes / 1024f / 1024) + "MB Download: "  + speedFormat.format(downloadBytes / 1024f) + "KB");
		}

		/**
		 * A start event stores the time and url; a finish event appends one line with the
		 * difference, so start 1000 and finish 1450 give "LoadTime: 450ms". A finish with no
		 * earlier start uses whatever values are stored, initially 0 and null.
		 */
		@Override
		public void onPageEvent(int eventType, String url, long timeStamp) {
			resultContainer.setVisibility(View.VISIBLE);
			// 0 marks the page start, 1 the page finish
			if (eventType == 0) {
				loadStartTime = timeStamp;
				loadName = url;
			} else if (eventType == 1) {
				long loadTime = timeStamp - loadStartTime;
				String result = loadName + " \tLoadTime: " + loadTime + "ms \r\n";
				resultText.append(result);
			}
		}

		@Override
		public void onMessage(String info) {
			resultContainer.setVisibility(View.VISIBLE);
			// Replaces the whole text, so earlier appended page lines are lost.
			resultText.setText(info);
		}
		
		/**
		 * Appends one text block per ping to ping.txt in the active log folder under the SD card
		 * path, creating the folders if needed. When no log is active, the folder name is null and
		 * nothing is written.
		 */
		@Override
		public void onPingResult(String host, int ver, int size, String result) {

	        String folder = logFolderManager.getLogName();

		    if (folder != null) {
		    	String sdCardPath = NetOptiUtils.getSdCardPath();
		        String logPath = sdCardPath + "/NetOptiMaster/" + folder;
		        File file = new File(logPath);
		        if (!file.exists()) {
		            file.mkdirs();
		        }
		        String str = "";
		        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        str = str + "测试时间：" + formatter.format(System.currentTimeMillis()) + "\n";
		        str = str + "IP地址：" + host + "\n";
		        // The recorded length is size plus 8, so 56 is written as 64.
		        str = str + "包长度：" + (size + 8) + "\n";
		        str = str + "次数：" + ver + "\n\n";

		        str = str + "测试结果：\n" + result;
		        str = str + "-------------------\n\n";
		        BufferedWriter bw = null;
		        try {
		            String filepath = logPath + "/ping.txt";
		            // The stream is opened in append mode, so every block adds to the same file.
		            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filepath, true)));
		            bw.write(str);
		        } catch (Exception e) {
		            e.printStackTrace();
		        } finally {
		        	// Write and close errors are only printed, so a failed log write never reaches
		        	// the caller.
		        	try {
		        		if (bw != null) {
		        			bw.close();
		        		}
		        	} catch (IOException e) {
		        		e.printStackTrace();
		        	}
		        }
		    }
		}
		
		@Override
		public void onUploadProgress(String status, long uploadSize, long fileSize,  int timeInterval) {

			
			// Status strings other than the four handled here are ignored. On connect a fresh
			// ChartPopup is registered with the activity, locked at spinner position 14 and seeded
			// with one sample pair.
			if (status.equals("FTP_CONNECT_SUCCESSS")) {
				
				double uploadSamples[] = { -2.0D };
				double downloadSamples[] = { 0.0D };
				speedChart = new ChartPopup(context, anchorView);
				(((NetOptiMaster) context)).setChartView(speedChart);
				speedChart.typeSpinner.setSelection(14);
				speedChart.typeSpinner.setEnabled(false);
				if (lastSpeed == -2.0D)
				speedChart.valueText.setText("无数据");
				else
				speedChart.valueText.setText(lastSpeed + "");
				
				speedChart.updateTimeChart(downloadSamples, uploadSamples);
				speedChart.showPopup();

				// The sampler posts PostRunnable after one second and then one second after each
				// run ends, until shutdown on disconnect.
				scheduler = Executors.newSingleThreadScheduledExecutor();
				scheduler.scheduleWithFixedDelay(new PostRunnable(this), 1, 1,
						TimeUnit.SECONDS);
				 running = true;
				intervalSeconds = ((NetOptiMaster) context)
						.getIntervalSeconds();
				Log.i("!!!!!!!", "upload_CONNECT_SUCCESSS");
				// A positive timeInterval counts as seconds for a one-shot StatusPollTask; for
				// example, 30 fires after 30,000 ms. Zero or negative values arm nothing.
				if (timeInterval > 0) {
					pendingTask = new StatusPollTask(this);
					timer.schedule(pendingTask,  timeInterval * 1000);
				}

				resultContainer.setVisibility(VISIBLE);
				resultText.setText("T:0KB U:0KB S:0KB");			
				// Baselines for the rate: the connect time and the device-wide transmitted byte
				// count at that moment.
				testStartTime = System.currentTimeMillis();
				testStartTxBytes = TrafficStats.getTotalTxBytes();

			} else if (status.equals("FTP_CONNECT_FAIL")) {

				resultContainer.setVisibility(VISIBLE);
				resultText.setText("Connect fail, please use another server!");

			} else if (status.equals("FTP_UPLOAD_LOADING")) {
				
				resultContainer.setVisibility(VISIBLE);
				long currentTime = System.currentTimeMillis();
				// Refreshes at most once per second; callbacks in between change nothing.
				// lastRefreshTime is shared with the download path.
				if (currentTime - lastRefreshTime >= 1000) {
					lastRefreshTime = currentTime;
					float avgRate = uploadSize * 1000f / (currentTime - testStartTime)  / 1024;	
				     long speedTime = Math.max(1, System.currentTimeMillis() -  testStartTime);
					long totalTx = TrafficStats.getTotalTxBytes() - testStartTxBytes;
					// Rate comes from device-wide TrafficStats tx bytes since connect, not from
					// uploadSize, so other traffic counts too; the arithmetic is integer, e.g.
					// 2,048,000 bytes over 2000 ms gives 1000 KB/s. Elapsed time is counted as at
					// least 1 ms.
					float rate = totalTx *1000/1024/speedTime;
			         lastSpeed = rate;	
				    // fileSize / 1024 is integer division before formatting, so 1,500 bytes shows
				    // as "1.0KB".
				    resultText.setText("T: " + (speedFormat.format(fileSize / 1024)) + "KB "
							+ "U: " + (speedFormat.format(uploadSize / 1024)) + "KB "
							+ "S: " +  (speedFormat.format(rate)) + "KB/S");
				    // Stores a CellRecord of type 0 (the download path uses 1) only while a log
				    // folder is active.
				    int testId =  dataTestManager.getTestCount();
	                String folder = logFolderManager.getLogName();
	                if (folder != null) {
	                    CellRecord res = new CellRecord(testId, 0, currentTime, fileSize, uploadSize, rate);
	                    dataTestManager.addResult(res);
	                }
				}
					
			} else if (status.equals("FTP_DISCONNECT_SUCCESS")) {			
				// Ends the upload: stops the sampler, clears the sample lists, resets the peak and
				// the no-data marker, and detaches the chart. In repeat mode (timeInterval -2),
				// with running still true, a new upload starts at once.
				resultText.append(" Done");
			    scheduler.shutdown();    
			    uploadRecords.clear();
				downloadRecords.clear();
				peakSpeed = 0.0D;
				lastSpeed = -2.0D;
			    ((NetOptiMaster) context).setChartView(null);
			    if (timeInterval == -2 && running)
			    startUpload();
			}
		}

		@Override
		public void onCallEnded(boolean audioPlaying, int arg1, int arg2, String arg3) {
			if (audioPlaying) {
                resultContainer.setVisibility(View.VISIBLE);
				resultText.setText("Total: " + arg1 + " Current: " + arg2 + " " + arg3);
			} else {
                resultContainer.setVisibility(View.GONE);
				voiceIcon.setImageResource(R.drawable.menu_icon_dial_start);
			}

			// Both counts at -1 while a log is recording clicks the record icon; onClick then
			// stops the recording and shows the log status view.
			if (arg1 == -1 && arg2 == -1 && diagLogManager.isRecording()) {
				diagIcon.performClick();
			}
		}

		public void showPopup() {
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.update();
				} else {
					// If the popup is already showing it is updated in place; otherwise it is
					// shown at the bottom of anchorView's window, raised 130 px for these three
					// Build.MODEL values.
					if (Build.MODEL.equals("C6902") || Build.MODEL.equals("D6683") || Build.MODEL.equals("D6633"))
                        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 130);
					else
						popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);					
				}
			}
		}
		
	
	@Override
	public void onDownloadProgress(String status, long downloadSize, long fileSize, int timeInterval) {

		// Unlike the upload path, the result area is made visible for every status, including ones
		// not handled below.
		resultContainer.setVisibility(VISIBLE);
		if (status.equals("FTP_CONNECT_SUCCESSS")) {
			
			double uploadSamples[] = { -2.0D };
			double downloadSamples[] = { 0.0D };
			speedChart = new ChartPopup(context, anchorView);
			(((NetOptiMaster) context)).setChartView(speedChart);
			speedChart.typeSpinner.setSelection(14);
			speedChart.typeSpinner.setEnabled(false);
			if (lastSpeed == -2.0D)
			speedChart.valueText.setText("无数据");
			else
			speedChart.valueText.setText(lastSpeed+"");
			speedChart.updateTimeChart(downloadSamples, uploadSamples);
			speedChart.showPopup();
			
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(new PostRunnable(this), 1, 1,
					TimeUnit.SECONDS);
			running = true;
			intervalSeconds = ((NetOptiMaster) context)
					.getIntervalSeconds();
			
			if (timeInterval > 0) {
				pendingTask = new ProgressPollTask(this);
				timer.schedule(pendingTask, timeInterval * 1000);
			}
			resultText.setText("T:0KB D:0KB S:0KB");			
			testStartTime = System.currentTimeMillis();
			// testStartTxBytes is reused here to hold the received-byte baseline, because download
			// speed is measured with getTotalRxBytes.
			testStartTxBytes = TrafficStats.getTotalRxBytes();

		} else if (status.equals("FTP_CONNECT_FAIL")) {
			Log.i("!!!","FTP_CONNECT_FAIL");
			resultText.setText("Connect fail, please use another server!");

		} else if (status.equals("FTP_FILE_NOTEXISTS")) {
			resultText.setText("No file, please test UPLOAD first!");

		} else if (status.equals("FTP_DOWN_LOADING")) {

			long currentTime = System.currentTimeMillis();
			// Besides the once-per-second limit, an update is forced when downloadSize reaches
			// fileSize while the sampler still runs, so completion is never skipped inside the
			// one-second window. After shutdown the check stops it firing again.
			if (currentTime - lastRefreshTime >= 1000 || (downloadSize >= fileSize && !scheduler.isShutdown())) {
				lastRefreshTime = currentTime;
				float avgRate = downloadSize * 1000f / (currentTime - testStartTime) / 1024;
			    long speedTime = Math.max(1, System.currentTimeMillis() -  testStartTime);
				
				long totalTx = TrafficStats.getTotalRxBytes() - testStartTxBytes;
				float rate = totalTx *1000/1024/speedTime;
				lastSpeed = rate;		
				// Completion is decided here by size: the test is stopped, the final line shows
				// fileSize for both totals, and the state is reset as on upload. Repeat mode
				// restarts through startDownload.
				if (downloadSize >= fileSize) {
					dataTestManager.stopCurrentTest();
					resultText.setText("T: " + (speedFormat.format(fileSize / 1024)) + "KB " 
							  + "D: " + (speedFormat.format(fileSize / 1024)) + "KB "
							  + "S: " + (speedFormat.format(rate)) + "KB/S Done");
		            scheduler.shutdown();
		            uploadRecords.clear();
					downloadRecords.clear();				
					peakSpeed = 0.0D;
					lastSpeed = -2.0D;
				    ((NetOptiMaster) context).setChartView(null);
				    if (timeInterval == -2 && running)
				    startDownload(); 
				} else {
					resultText.setText("T: " + speedFormat.format(fileSize / 1024) + "KB "
							          + "D: " + speedFormat.format(downloadSize / 1024) + "KB " 
							          + "S: " + speedFormat.format(rate) + "KB/S");
					// Download samples are logged with type 1, again only while a log folder is
					// active.
					int testId =  dataTestManager.getTestCount();
                    String folder = logFolderManager.getLogName();
                    if (folder != null) {
                        CellRecord res = new CellRecord(testId, 1, currentTime, fileSize, downloadSize, rate);
                        dataTestManager.addResult(res);
                    }
				}
			}
		} else if (status.equals("FTP_DISCONNECT_SUCCESS")) {
			resultText.append(" Done");	
			// The file may end before the size limit: the sampler and chart stop here as on upload.
			scheduler.shutdown();
			uploadRecords.clear();
			downloadRecords.clear();
			peakSpeed = 0.0D;
			lastSpeed = -2.0D;
			((NetOptiMaster) context).setChartView(null);
		}
	}
	
	 public boolean isPopupShowing() {
	    	return popupWindow.isShowing();
	 }
	 
	 public void dismissPopup() {
	     popupWindow.dismiss();
	}  
	 
	/**
	 * Continues a multi-run upload plan. The activity's selected index works as a countdown that
	 * scheduleNextUpload lowers by one. Starting at 3, two more runs start and the index ends at
	 * 1; at 1 or below nothing happens.
	 */
	public void retryUploadStep() {
         uploadCount = ((NetOptiMaster) context).getSelectedIndex();
         if (uploadCount > 1) {
            retryCount++;
   
        	scheduleNextUpload();
         } 
    } 
	 
    /**
     * Starts the next plan run at once with the activity's dataset and its A/B indices, then arms
     * a ChartUpdateTask after intervalSeconds seconds; for example, 5 gives 5000 ms.
     */
    public void scheduleNextUpload() {
           
        ((NetOptiMaster) context).showConnecting();
        dataTestIcon.setImageResource(R.drawable.data_icon2);
        intervalSeconds = ((NetOptiMaster) context).getIntervalSeconds();
        uploadCount = ((NetOptiMaster) context).getSelectedIndex();
        ((NetOptiMaster) context).setSelectedIndex(uploadCount - 1);
        com.evrevik.netoptimaster.ui.CellRecord cr = ((NetOptiMaster) context).getDataset();
		int uploadTimes = ((NetOptiMaster) context).getDataIndexA();
		int downloadTimes = ((NetOptiMaster) context).getDataIndexB();
	    dataTestManager.startPlanTest(cr, uploadTimes, downloadTimes);
                   
        pendingTask = new ChartUpdateTask(this);
        timer.schedule(pendingTask,  intervalSeconds * 1000);
    }
    
	
	public void resetNetTest() {
        ((NetOptiMaster) context).scheduleRetryA();
    }
	
    /**
     * Same start as scheduleNextUpload, but it leaves the countdown alone and arms no task; the
     * repeat path in onUploadProgress calls it.
     */
    public void startUpload() {
           
        ((NetOptiMaster) context).showConnecting();
        dataTestIcon.setImageResource(R.drawable.data_icon2);
        com.evrevik.netoptimaster.ui.CellRecord cr = ((NetOptiMaster) context).getDataset();
		int uploadTimes = ((NetOptiMaster) context).getDataIndexA();
		int downloadTimes = ((NetOptiMaster) context).getDataIndexB();
		dataTestManager.startPlanTest(cr, uploadTimes, downloadTimes);               
    }

	
	/**
	 * Download counterpart of retryUploadStep; the run count is read from the activity and written
	 * back plus one, instead of using retryCount.
	 */
	public void retryDownloadStep() {
         uploadCount = ((NetOptiMaster) context).getSelectedIndex();
         if (uploadCount > 1) {
        	retryCount = ((NetOptiMaster) context).getCurrentCount();
        	((NetOptiMaster) context).setCurrentCount(retryCount + 1);	      	
        	scheduleNextDownload();
         } 
    }
	   
    /**
     * Mirrors scheduleNextUpload but starts the test through startSecondaryTest and arms an
     * ErrorPollTask.
     */
    public void scheduleNextDownload() {

        ((NetOptiMaster) context).showConnecting();
        dataTestIcon.setImageResource(R.drawable.data_icon2);
        intervalSeconds = ((NetOptiMaster) context).getIntervalSeconds();
        uploadCount = ((NetOptiMaster) context).getSelectedIndex();
        ((NetOptiMaster) context).setSelectedIndex(uploadCount - 1);
        com.evrevik.netoptimaster.ui.CellRecord cr = ((NetOptiMaster) context).getDataset();
		int uploadTimes = ((NetOptiMaster) context).getDataIndexA();
		int downloadTimes = ((NetOptiMaster) context).getDataIndexB();
		dataTestManager.startSecondaryTest(cr, uploadTimes, downloadTimes);
                    
        pendingTask = new ErrorPollTask(this);
        timer.schedule(pendingTask,  intervalSeconds * 1000);
    }   
    
	public void clearRecords() {
        ((NetOptiMaster) context).scheduleRetryB();
    }
		
    /**
     * Immediate download start with no countdown change or timer task; the repeat path in
     * onDownloadProgress calls it.
     */
    public void startDownload() {

        ((NetOptiMaster) context).showConnecting();
        dataTestIcon.setImageResource(R.drawable.data_icon2);
        com.evrevik.netoptimaster.ui.CellRecord cr = ((NetOptiMaster) context).getDataset();
		int uploadTimes = ((NetOptiMaster) context).getDataIndexA();
		int downloadTimes = ((NetOptiMaster) context).getDataIndexB();
		dataTestManager.startSecondaryTest(cr, uploadTimes, downloadTimes);
                                   
    }
  
	/**
	 * Appends the average for the whole task: bytes received since onReset over elapsed ms, in
	 * integer KB/s. For example, 10,240,000 bytes in 5000 ms gives 2000 KB/s. onReset must have
	 * run first to set the baselines.
	 */
	@Override
	public void onTaskDone() {
		resultContainer.setVisibility(VISIBLE);
		long netTime = System.currentTimeMillis() - avgStartTime;
		long netWork = TrafficStats.getTotalRxBytes() - avgStartBytes;
		
		resultText.append(" Avg:" + speedFormat.format(1000 * netWork / 1024 / netTime) + " KB/S");
		
	}

	/**
	 * Clears the text and records the time and received-byte baselines that onTaskDone measures
	 * against.
	 */
	@Override
	public void onReset() {	
		resultText.setText("");
		avgStartTime = System.currentTimeMillis();
		avgStartBytes = TrafficStats.getTotalRxBytes();
	        
	}
		
	@Override
		public void onClick(View v) {
			// Both managers are queried before the switch, so they must be non-null for a tap on
			// any icon to be handled.
			boolean isVoiceCallActive = voiceCallManager.isCallActive();
			boolean checkControlT = dataTestManager.isDownloading();
			switch (v.getId()) {
			case R.id.voiceIcon:
				// Voice and data tests exclude each other: a voice test cannot start while a data
				// test runs, and a running call offers the stop dialog instead of a new dial.
				if (checkControlT) {
					Toast.makeText(context, "请先停止数据业务测试！", Toast.LENGTH_LONG).show();						
				} else
				if (isVoiceCallActive) {

					showStopVoiceDialog();

				} else {
					DialSettingsPopup dsp = new DialSettingsPopup(context, anchorView, contentView);
					dsp.showPopup();
				}

				break;
				
			case R.id.dataTestIcon:

			    // Checks in order: an active call blocks; the activity's status flag offers to
			    // stop the connection test; a running download offers to stop the data test; a
			    // visible result area is dismissed; only otherwise does the optimizer panel open.
			    boolean flagV = ((NetOptiMaster) context).getStatusFlag();		    
			    if (isVoiceCallActive) {
					Toast.makeText(context, "请先停止语音呼叫测试！", Toast.LENGTH_LONG).show();
			    } else if (flagV) {
			    	showStopConnectDialog();									
				}else if (checkControlT) {
					showStopUploadDialog();
				} else if (resultContainer.getVisibility() == VISIBLE) {
						resultContainer.setVisibility(View.GONE);
						resultText.setText("");
						dataTestIcon.setImageResource(R.drawable.data_icon);
				} else {
					    OptimizerPanel op = new OptimizerPanel(context, anchorView, contentView);
					    op.show();

				}
			
	        	break;
			case R.id.lockIcon:
				// A new LockPopup is built on every tap and given this view.
				new LockPopup(context, anchorView, this).showPopup();
				break;
			case R.id.record:
				// While recording, the tap stops the log and shows its status; otherwise it opens
				// the popup for starting a log.
				if (diagLogManager.isRecording()) {
					diagLogManager.stopRecording();
					diagIcon.setImageResource(R.drawable.recorder);
					LogStatusView psp = new LogStatusView(context, anchorView);
					psp.show();
				} else {						
					StartLogPopup srp = new StartLogPopup(context, anchorView, contentView);
					srp.showOrUpdate();
				}
				break;
			case R.id.analyzeIcon:
				// Analysis needs recording stopped; it stops DiagService, finishes the activity
				// and opens the LogList screen.
				if (diagLogManager.isRecording()) {
					Toast.makeText(context, "请先停止日志记录再启动后分析！", Toast.LENGTH_LONG).show();
				} else {					
					context.stopService(new Intent(context, DiagService.class));
				    ((NetOptiMaster)context).finish();
				    Intent intent = new Intent(context, LogList.class);  
					context.startActivity(intent);

				}
			    break;
			
			default:
				break;
			}

		}


		
		/**
		 * Uses the same icon mapping as the lock branch of refreshStatusIcons, so either path
		 * shows the same state.
		 */
		public void setLockIcon(boolean locked) {
			if (locked) {
				lockIcon.setImageResource(R.drawable.lock_icon2);
			} else 
			lockIcon.setImageResource(R.drawable.lock_icon);
		}
}
