/*
 * Builds and drives a popup of five test tabs and, when OK is pressed, starts the test of the
 * current tab through the activity's NetTestManager. The constructor loads the server list (from
 * the stored setting, else from the ftpServers.txt asset), inflates and wires the views with the
 * listener classes, then picks the starting server. Delayed and repeated work runs on one
 * java.util.Timer whose tasks post message codes to the four Handler fields, so each step returns
 * to the Handler's thread. Attach and RRC cycles keep their count in the activity's cycle counter.
 * The context must be both an Activity and a NetOptiMaster, since it is cast to each.
 */
package com.evrevik.netoptimaster.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagLockManager;
import com.evrevik.netoptimaster.service.NetTestManager;
import com.evrevik.netoptimaster.service.RatMode;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ShowToast")
public class OptimizerPanel implements android.view.View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private View rootView;
	private View anchorView;
	Context context;
	private View panelView;
	private PopupWindow popup;
	private TabHost tabHost;
	private Button okButton;
	private Button cancelButton;
	private Spinner modeSpinner;
	CheckBox limitCheck;
	CheckBox timedCheck;
	CheckBox unlimitedCheck;
	CheckBox attachCheck;
	CheckBox rrcCheck;
	/**
	 * Written by AttachCheckListener when the attach box is checked.
	 */
	TextView attachStatusText;;
	private LinearLayout unlimitedLayout;
	LinearLayout limitLayout;
	LinearLayout timedLayout;
	private LinearLayout timedDelayLayout;
	private LinearLayout timedCountLayout;
	private Spinner serverSpinner;
	private EditText lengthEdit;
	private EditText countEdit;
	private EditText intervalEdit;
	private EditText attachCountEdit;
	private EditText attachIntervalEdit;
	private EditText delayEdit;
	/**
	 * Index into sizeLimits for limited runs, set by the rate radio group; it starts at 0, the
	 * first limit.
	 */
	private int rateIndex;
	/**
	 * Speed-test mode passed to startSpeedTest: 0, 1 or 2 for the Get, Put and Ping buttons.
	 */
	private int modeIndex = 0;
	
	// byte limits: 10 MB, 100 MB, 1 GB and the cap used for unlimited/timed runs
	private int[] sizeLimits = {10485760, 104857600, 1073741824, 1778384896};
	/**
	 * CellRecord entries shown in the server spinner; selectedServer and findNearestServer both
	 * index into this list.
	 */
	private List serverList = new ArrayList();
	/**
	 * Spinner position chosen at construction, from the nearest server or the activity's saved
	 * page index.
	 */
	private int initialServer = 0;
	/**
	 * Written by ServerSelectListener; it stays 0 until that listener fires.
	 */
	int selectedServer;
	/**
	 * One Timer serves every delayed step; its tasks run on the Timer's background thread, so they
	 * only post Handler messages.
	 */
	private final Timer timer = new Timer();
	/**
	 * Holds only the most recently scheduled task.
	 */
	private TimerTask pendingTask;
	/**
	 * Cycle count seen at the start of the current attach or RRC cycle, compared with the
	 * activity's counter when an attach cycle ends.
	 */
	private int progress = 0;
	/**
	 * Number of cycles requested on the attach tab; a cycle starts only while the count is below
	 * it.
	 */
	private int totalAttach = 0;
	private int attachIntervalSeconds = 0;
	public ProgressDialog progressDialog = null;
	private DiagLockManager lockManager = null;
	private NetTestManager testRunner;
	PrefsObjectStore configStore;
	CellLists settings;
	/**
	 * Overwritten for each asset line in findNearestServer, so it keeps only the last distance
	 * computed.
	 */
	private double distance;
	private boolean useLocation;
	public LatLng location;

	/**
	 * The order matters: loadServers fills serverList and settings before initViews reads
	 * settings, and setupSpinners needs both serverList and the inflated panelView.
	 */
	public OptimizerPanel(Context context, View anchor, View root) {
		this.context = context;
		anchorView = anchor;
		rootView = root;
		configStore = new PrefsObjectStore(context, "base64");
		loadServers();
		initViews();
		setupSpinners();
	}

	private void initViews() {
		// Inflated without a parent; the view lives only inside the popup created below.
		panelView = LayoutInflater.from(context).inflate(
				R.layout.netoptimaster_option_panel, null);
		tabHost = (TabHost) panelView.findViewById(android.R.id.tabhost);
		okButton = (Button) panelView.findViewById(R.id.okButton);
		cancelButton = (Button) panelView.findViewById(R.id.cancelButton);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		tabHost.setBackgroundColor(Color.argb(0x3c, 0x90, 0x90, 0x96));
		tabHost.setup();
		
		// Tab order fixes the indexes onClick dispatches on: 0 FTP, 1 attach, 2 HTTP, 3 web, 4
		// speed.
		tabHost.addTab(tabHost
				.newTabSpec(context.getString(R.string.ftp_text))
				.setIndicator(context.getString(R.string.ftp_text))
				.setContent(R.id.tabSpec00));
		tabHost.addTab(tabHost
				.newTabSpec(context.getString(R.string.attach_text))
				.setIndicator(context.getString(R.string.attach_text))
				.setContent(R.id.tabSpec01));
		tabHost.addTab(tabHost
				.newTabSpec(context.getString(R.string.http_text))
				.setIndicator(context.getString(R.string.http_text))
				.setContent(R.id.tabSpec02));
		tabHost.addTab(tabHost
				.newTabSpec(context.getString(R.string.web_text))
				.setIndicator(context.getString(R.string.web_text))
				.setContent(R.id.tabSpec03));
		tabHost.addTab(tabHost
				.newTabSpec(context.getString(R.string.speed_text))
				.setIndicator(context.getString(R.string.speed_text))
				.setContent(R.id.tabSpec04));
		
		tabHost.setCurrentTab(0);
		
		// Each tab indicator's title TextView is recolored so it shows on the tinted background.
		for (int index = 0; index < tabHost.getTabWidget().getChildCount(); ++index) {
			TextView view = (TextView) tabHost.getTabWidget()
					.getChildAt(index).findViewById(android.R.id.title);
			view.setTextColor(Color.WHITE);
		}
		// The fourth argument makes the popup focusable, so its edit fields can take input.
		popup = new PopupWindow(panelView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Width in pixels; for example a 1080 px display gives a 960 px popup after the 120 px
		// margin.
		int width = display.getWidth();
		int margin = 120;
		popup.setWidth(width - margin);
		
		RadioGroup radioGroup = (RadioGroup) panelView
				.findViewById(R.id.rateRadioGroup);
		RadioGroup radioGroup1 = (RadioGroup) panelView
				.findViewById(R.id.modeRadioGroup);
		// The panel handles both radio groups itself; onCheckedChanged tells them apart by button
		// id.
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup1.setOnCheckedChangeListener(this);
		
		lengthEdit = (EditText) panelView
				.findViewById(R.id.timedLengthEdit);
		countEdit = (EditText) panelView.findViewById(R.id.countEdit);
		intervalEdit = (EditText) panelView
				.findViewById(R.id.intervalEdit);
		delayEdit = (EditText) panelView.findViewById(R.id.delayEdit);
		
		limitCheck = (CheckBox) panelView.findViewById(R.id.limitCheck);
		timedCheck = (CheckBox) panelView.findViewById(R.id.timedCheck);
		unlimitedCheck = (CheckBox) panelView
				.findViewById(R.id.unlimitedCheck);
		// Checked before the listeners below are attached, so no listener runs for this default;
		// unlimited is the starting FTP mode.
		unlimitedCheck.setChecked(true);
		
		unlimitedLayout = (LinearLayout) panelView
				.findViewById(R.id.unlimitedLayout);
		limitLayout = (LinearLayout) panelView
				.findViewById(R.id.limitLayout);
		timedLayout = (LinearLayout) panelView
				.findViewById(R.id.timedLayout);
		timedDelayLayout = (LinearLayout) panelView
				.findViewById(R.id.delayLayout);
		timedCountLayout = (LinearLayout) panelView
				.findViewById(R.id.countLayout);
		
		// The three listeners keep unlimited, limit and timed exclusive by unchecking the other
		// two whenever one becomes checked.
		CompoundButton.OnCheckedChangeListener unlimitedListener = new UnlimitedCheckListener(this);
		CompoundButton.OnCheckedChangeListener limitListener = new LimitCheckListener(this);
		CompoundButton.OnCheckedChangeListener timedListener = new TimedCheckListener(this);
		unlimitedCheck.setOnCheckedChangeListener(unlimitedListener);
		limitCheck.setOnCheckedChangeListener(limitListener);
		timedCheck.setOnCheckedChangeListener(timedListener);
		
		// Used only by the attach cycles to switch and restore the RAT.
		lockManager = ((NetOptiMaster) context).getDiagLockManager();
		attachCheck = (CheckBox) panelView.findViewById(R.id.attachCheck);
		// Set before AttachCheckListener is attached, so the status text is not written for this
		// default.
		attachCheck.setChecked(true);
		rrcCheck = (CheckBox) panelView.findViewById(R.id.rrcCheck);
		attachStatusText = (TextView) panelView.findViewById(R.id.attachStatus);
		attachCountEdit = (EditText) panelView
				.findViewById(R.id.attachCountEdit);
		attachIntervalEdit = (EditText) panelView
				.findViewById(R.id.attachIntervalEdit);
		
		CompoundButton.OnCheckedChangeListener checkedListener01 = new AttachCheckListener(this);
		CompoundButton.OnCheckedChangeListener checkedListener02 = new RrcModeListener(this);
		attachCheck.setOnCheckedChangeListener(checkedListener01);
		rrcCheck.setOnCheckedChangeListener(checkedListener02);

		RadioButton sizeButton01 = (RadioButton) panelView
				.findViewById(R.id.firstLimitSize);
		RadioButton sizeButton02 = (RadioButton) panelView
				.findViewById(R.id.secondLimitSize);
		RadioButton sizeButton03 = (RadioButton) panelView
				.findViewById(R.id.thirdLimitSize);
		// This reads settings before it is reassigned further down, so it uses the object
		// loadServers stored; if that was null, the layout labels stay.
		if (settings != null) {
			sizeButton01.setText(((ServerEntry) (settings.getTdCells().get(0))).getName());
			sizeButton02.setText(((ServerEntry) (settings.getTdCells().get(1))).getName());
			sizeButton03.setText(((ServerEntry) (settings.getTdCells().get(2))).getName());
		}
		
		CheckBox chk_01 = (CheckBox) panelView.findViewById(R.id.chk01);
		CheckBox chk_02 = (CheckBox) panelView.findViewById(R.id.chk02);
		CheckBox chk_03 = (CheckBox) panelView.findViewById(R.id.chk03);
		CheckBox chk_04 = (CheckBox) panelView.findViewById(R.id.chk04);
		CheckBox chk_05 = (CheckBox) panelView.findViewById(R.id.chk05);
		CheckBox chk_06 = (CheckBox) panelView.findViewById(R.id.chk06);
		
		// Read again from the store; the first six gsm entries title the web-test boxes, so a
		// stored setting needs at least six of them, and at least three td entries for the size
		// buttons above.
		settings = (CellLists)configStore.getObject("setting", CellLists.class);
		if (settings != null) {
			chk_01.setText(((SettingItem)(settings.getGsmCells().get(0))).getTitle());
			chk_02.setText(((SettingItem)(settings.getGsmCells().get(1))).getTitle());
			chk_03.setText(((SettingItem)(settings.getGsmCells().get(2))).getTitle());
			chk_04.setText(((SettingItem)(settings.getGsmCells().get(3))).getTitle());
			chk_05.setText(((SettingItem)(settings.getGsmCells().get(4))).getTitle());
			chk_06.setText(((SettingItem)(settings.getGsmCells().get(5))).getTitle());
		}
		
		// The same null check guards the size limits below.
		if(settings != null){
			// i, j and k take the first three td entries; any missing stay 0 and extra entries are
			// ignored.
			int k = 0;
			int i = 0;
			int j = 0;
			int index = 0;
			// stored sizes are in MB
			for(ServerEntry s: (ArrayList<ServerEntry>) settings.getTdCells()) {
				if(index == 0)
					i = 1024*1024*Integer.parseInt(s.getHost());
				if(index == 1)
					j = 1024*1024*Integer.parseInt(s.getHost());
				if(index == 2)
					k = 1024*1024*Integer.parseInt(s.getHost());
				index++;
			}
			// The fourth cap keeps its default and is the one used for unlimited and timed runs.
			sizeLimits = new int[] {i, j, k, 1778384896};
		}
		
		testRunner = ((NetOptiMaster) context).getNetTestManager();
	}

	private void loadServers() {
        // A stored setting takes precedence over the asset file.
        settings = (CellLists)configStore.getObject("setting", CellLists.class);
        if(settings != null){
	        ArrayList<DeviceInfo> records = (ArrayList<DeviceInfo>) settings.getLteCells();
	        for(DeviceInfo s:records){
	        	// Store entries carry no id or coordinates, so those become 0 and 0.0; the network
	        	// type text must parse as an int.
	        	CellRecord server = new CellRecord(0, s.getSerialNumber(), s.getOperatorName(), Integer.parseInt(s.getNetworkType()), s.getImei(), s.getImsi(), 0.0, 0.0, 0.0);
	        	serverList.add(server);
	        } 
        } else {
			BufferedReader reader = null;
			try {
				// Each asset line must hold nine semicolon-separated fields: an int, two strings,
				// an int, two strings and three doubles.
				InputStreamReader input = new InputStreamReader(context.getResources().getAssets().open("ftpServers.txt"));		
				reader = new BufferedReader(input);
				String line;
				while ((line = reader.readLine()) != null) {
					String[] parts = line.split(";");
					// Only IOException is caught below, so a short or non-numeric line throws out
					// of the constructor.
					CellRecord server = new CellRecord(Integer.parseInt(parts[0]), parts[1], parts[2], Integer.parseInt(parts[3]), parts[4], parts[5], Double.parseDouble(parts[6]), Double.parseDouble(parts[7]), Double.parseDouble((parts[8])));
					serverList.add(server);
				}
			} catch (IOException e) {
				// On a read error the lines already parsed stay in serverList.
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        }
	}

	private void setupSpinners() {
		// With location on, the nearest server is preselected; otherwise the index the activity
		// saved from the last spinner choice.
		useLocation = ((NetOptiMaster) context).isLocationEnabled();
		if (useLocation == true) {
			initialServer = findNearestServer();
		} else {
			initialServer = ((NetOptiMaster) context).getPageIndex();
		}

		modeSpinner = (Spinner) panelView
				.findViewById(R.id.modeSpinner);
		serverSpinner = (Spinner) panelView
				.findViewById(R.id.serverSpinner);
		ItemAdapter itemAdapter = new ItemAdapter(this, context, serverList);
		serverSpinner.setAdapter(itemAdapter);
		serverSpinner.setSelection(initialServer);
		((NetOptiMaster) context).setLocationEnabled(false);
		
		// The location flag was just cleared, so the next panel falls back to the saved page index
		// unless the activity turns location on again.
		AdapterView.OnItemSelectedListener selectedListener = new ModeSelectListener(this);
		AdapterView.OnItemSelectedListener serverListener = new ServerSelectListener(this);		
		modeSpinner.setOnItemSelectedListener(selectedListener);
		serverSpinner.setOnItemSelectedListener(serverListener);
	}

	/**
	 * Field initializers run before the constructor body, so each Handler binds to the Looper of
	 * the constructing thread; the Timer tasks post to these from the Timer thread.
	 */
	public Handler rrcHandler = new RrcHandler(this);
	public Handler attachHandler = new AttachHandler(this);
	public Handler primaryHandler = new PrimaryHandler(this);	
	public Handler secondaryHandler = new SecondaryHandler(this);
	
	/**
	 * Starts one attach cycle: the RAT switch and its waits of about 6 seconds run on their own
	 * thread, and endAttachCycle then counts the cycle and schedules the next one.
	 */
	final void runAttachCycle(){
		// The activity's cycle counter is the shared count; progress keeps the value seen here so
		// endAttachCycle can tell whether it moved.
		progress = ((NetOptiMaster) context).getCycleCount();
		// With totalAttach 2, counts 0 and 1 start a cycle and count 2 returns at once; a total of
		// 0 never starts one.
		if (progress < totalAttach) {
			((NetOptiMaster) context).setCycleRunning(true);
			((NetOptiMaster) context).showPageStatus(progress + 1, "Attach");	
			// The waits run on a separate thread so the Handler's thread is not blocked; an
			// interrupt only cuts a wait short and the switch goes on.
			new Thread(new Runnable() {
				public void run() {
					// force a detach/re-attach by switching RAT to GSM and back to LTE
					lockManager.lockRat(RatMode.RAT_GSM_ONLY.ordinal());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					lockManager.lockRat(RatMode.RAT_LTE_ONLY.ordinal());
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Message 3 brings the end of the cycle back to attachHandler's thread.
					attachHandler.sendEmptyMessage(3);
				}
			}).start();
		}
	}

	/** Counts the cycle, unless the test was stopped meanwhile, and schedules the next one. */
	final void endAttachCycle() {
		if (((NetOptiMaster) context).getCycleCount() == progress) {
			progress++;
			((NetOptiMaster) context).setCycleCount(progress);
			if (progress >= totalAttach) {
				((NetOptiMaster) context).showPageStatus(progress, "Attach End");
				((NetOptiMaster) context).setCycleRunning(false);
				// After the last cycle the RAT is set back to RAT_ALL, releasing the LTE-only lock
				// each cycle leaves in place.
				lockManager.lockRat(RatMode.RAT_ALL.ordinal());
			}
			// Scheduled even after the last cycle; that run sees the count reached and stops. An
			// interval of 10 gives 10000 ms.
			pendingTask = new AttachTask(this);
			timer.schedule(pendingTask, attachIntervalSeconds * 1000);
		}
	}

	/**
	 * Runs one RRC cycle on the caller's thread: mobile data is switched off and on, the count
	 * advances at once and the next cycle is scheduled through RrcTask and rrcHandler.
	 */
	final void runRrcCycle() {
		progress = ((NetOptiMaster) context).getCycleCount();
		if (progress < totalAttach) {
			((NetOptiMaster) context).setCycleRunning(true);
			((NetOptiMaster) context).showPageStatus(progress + 1, "RRC");			
			// The two toggles run back to back with no wait between them.
			NetOptiUtils.toggleMobileData(context, false);
			NetOptiUtils.toggleMobileData(context, true);			
			progress++;
			((NetOptiMaster) context).setCycleCount(progress);
			if (progress >= totalAttach) {
				((NetOptiMaster) context).showPageStatus(progress, "RRC  测试结束");
				((NetOptiMaster) context).setCycleRunning(false);
			}
			// As with attach, the task scheduled after the last cycle finds the count reached and
			// does nothing.
			pendingTask = new RrcTask(this);
			timer.schedule(pendingTask, attachIntervalSeconds * 1000);
		}
	}

	// index of the listed server closest to the current location, 0 if unknown
	private int findNearestServer() {
		// Kept in the public field as well as used here.
		location = ((NetOptiMaster) context).getCurrentLocation();
		LatLng curLocation = location;
		int index = 0;
		BufferedReader reader = null;
		try {
			if (curLocation != null) {
				 InputStreamReader input = new InputStreamReader(context.getResources().getAssets().open("ftpServers.txt"));
		        	
				 reader = new BufferedReader(input);
				 String line;
				 ArrayList<Double> distances = new ArrayList<Double>();
				 ArrayList<String> hosts = new ArrayList<String>();
				while ((line = reader.readLine()) != null) {
						String[] parts = line.split(";");
						// Columns 8 and 7 go in the same argument positions as the current
						// longitude and latitude.
						distance = NetOptiUtils.haversineDistance(Double.parseDouble((parts[8])), Double.parseDouble(parts[7]), location.longitude, location.latitude);
						distances.add(distance);
						// The key is the host field, a colon and the parsed port, for example
						// host:21.
						hosts.add(parts[2] + ":" + Integer.parseInt(parts[3]));
				 }
				// A null location, or an IOException, leaves the index at 0. The server list may
				// come from the store, so the nearest asset row is looked up there by host and port.
				String nearest = hosts.get(NetOptiUtils.indexOfMinimum(distances));
				// The first matching entry wins; with no match the index stays 0.
				for (int n = 0; n < serverList.size(); n++) {
					CellRecord server = (CellRecord) serverList.get(n);
					if (nearest.equals(server.getType() + ":" + server.getChannel())) {
						index = n;
						break;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return index;
	}	
	/**
	 * While already visible the popup is only refreshed; otherwise it is centered in the anchor's
	 * window, 10 px down.
	 */
	public void show() {
		if (popup != null) {
			if (popup.isShowing()) {
				popup.update();
			} else {
				popup.showAtLocation(anchorView, Gravity.CENTER, 0, 10);
			}
		}
	}
	
	/**
	 * Reached from PrimaryHandler with 0 and SecondaryHandler with 1 once a timed run's delay
	 * ends; any other index does nothing.
	 */
	public void runAction(int index){
		if(index == 0) {
			((NetOptiMaster) context).scheduleRetryA();
		}
		if(index == 1) {
			((NetOptiMaster) context).scheduleRetryB();
		}
	}

	/**
	 * Rate buttons set rateIndex and mode buttons set modeIndex; any other id leaves both
	 * unchanged.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.firstLimitSize:
			rateIndex = 0;
			break;
		case R.id.secondLimitSize:
			rateIndex = 1;
			break;
		case R.id.thirdLimitSize:
			rateIndex = 2;
			break;
		case R.id.radioGet:
			modeIndex = 0;
			break;
		case R.id.radioPut:
			modeIndex = 1;
			break;
		case R.id.radioPing:
			modeIndex = 2;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.okButton:
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
			// The current tab picks the test; on tab 0 the mode spinner splits further, position 0
			// using startPlanTest and any other startSecondaryTest.
			if (tabHost.getCurrentTab() == 0) {
				if (modeSpinner.getSelectedItemPosition() == 0) {
					// The listeners leave at most one of these boxes checked; if none is, no FTP
					// test starts.
					if (timedCheck.isChecked()) {
						((NetOptiMaster) context).showConnecting();				
						((NetOptiMaster) context).setRepeatStopped(false);
						// The delay field is in seconds, so 5 schedules PrimaryTask at 5000 ms,
						// which later reaches runAction(0) through primaryHandler; an empty or
						// non-numeric field throws NumberFormatException.
						pendingTask = new PrimaryTask(this);
						timer.schedule(pendingTask, Integer
								.parseInt(delayEdit.getText().toString()) * 1000);
						// A timed run uses the largest cap, sizeLimits[3], with the length field
						// as its last argument.
						testRunner.startPlanTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[3], Integer.parseInt(lengthEdit
										.getText().toString()));
						((NetOptiMaster) context).setDataState(
										(CellRecord) serverList.get(selectedServer), sizeLimits[3],
										Integer.parseInt(lengthEdit.getText().toString()),
										Integer.parseInt(countEdit.getText().toString()),
										Integer.parseInt(intervalEdit.getText().toString()), 1);
					} else if (limitCheck.isChecked()) {
						// -1 marks a limited run sized by the rate buttons; rateIndex 1 gives
						// sizeLimits[1], 100 MB by default.
						testRunner.startPlanTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[rateIndex], -1);
					} else if (unlimitedCheck.isChecked()) {
						((NetOptiMaster) context).setDataState(
										(CellRecord) serverList.get(selectedServer), sizeLimits[3], -2, 1, 1, 1);
						// -2 marks an unlimited run, again with the fourth cap.
						testRunner.startPlanTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[3], -2);
					}
				} else {
					if (timedCheck.isChecked()) {
						((NetOptiMaster) context).showConnecting();
						((NetOptiMaster) context).setScheduleStopped(false);
						// Same timing as the plan branch, but SecondaryTask leads to runAction(1)
						// through secondaryHandler.
						pendingTask = new SecondaryTask(this);
						timer.schedule(pendingTask, Integer
								.parseInt(delayEdit.getText().toString()) * 1000);
						testRunner.startSecondaryTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[3], Integer.parseInt(lengthEdit
										.getText().toString()));
						((NetOptiMaster) context).setDataState(
										(CellRecord) serverList.get(selectedServer), sizeLimits[3],
										Integer.parseInt(lengthEdit.getText().toString()),
										Integer.parseInt(countEdit.getText().toString()),
										Integer.parseInt(intervalEdit.getText().toString()), 1);
					} else if (limitCheck.isChecked()) {
						testRunner.startSecondaryTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[rateIndex], -1);
					} else if (unlimitedCheck.isChecked()) {
						((NetOptiMaster) context).setDataState(
										(CellRecord) serverList.get(selectedServer), sizeLimits[3], -2, 1, 1, 1);
						testRunner.startSecondaryTest(
								(CellRecord) serverList.get(selectedServer),
								sizeLimits[3], -2);
					}
				}
			} else if (tabHost.getCurrentTab() == 1) {
				// Count and interval are read on each OK press, and the counter is reset to 0 so
				// the cycle chain starts from the beginning.
				totalAttach = Integer.parseInt(attachCountEdit
						.getText().toString());
				attachIntervalSeconds = Integer.parseInt(attachIntervalEdit
						.getText().toString());
				((NetOptiMaster) context).setCycleCount(0);
				// An unchecked attach box selects the RRC cycle instead.
				if (attachCheck.isChecked()) {
					runAttachCycle();
				} else {
					runRrcCycle();
				}
			} else if (tabHost.getCurrentTab() == 2) {
				EditText url01 = (EditText) panelView
						.findViewById(R.id.urlEdit01);
				EditText size01 = (EditText) panelView
						.findViewById(R.id.sizeEdit01);
				// the last argument is read from the same field as the count
				EditText size02 = (EditText) panelView
						.findViewById(R.id.ccEdit);
				EditText cc = (EditText) panelView
						.findViewById(R.id.ccEdit);
				String strUrl = url01.getText().toString();
				String strCc = cc.getText().toString();
				String strSize01 = size01.getText().toString();
				String strSize02 = size02.getText().toString();
				// sz1 is parsed from ccEdit.
				int sz1 = Integer.parseInt(strCc);
				int sz2 = Integer.parseInt(strSize01);
				// The size is clamped to 24..1024 and then reduced by 8: 10 gives 16, 500 gives
				// 492, 2000 gives 1016.
				if (sz2 < 24)
					sz2 = 24;
				else if (sz2 > 1024)
					sz2 = 1024;
				sz2 = sz2 - 8;
				testRunner.startHttpTest(strUrl, sz1, sz2,
						Integer.parseInt(strSize02));
			} else if (tabHost.getCurrentTab() == 3) {
				CheckBox chk_01 = (CheckBox) panelView.findViewById(R.id.chk01);
				CheckBox chk_02 = (CheckBox) panelView.findViewById(R.id.chk02);
				CheckBox chk_03 = (CheckBox) panelView.findViewById(R.id.chk03);
				CheckBox chk_04 = (CheckBox) panelView.findViewById(R.id.chk04);
				CheckBox chk_05 = (CheckBox) panelView.findViewById(R.id.chk05);
				CheckBox chk_06 = (CheckBox) panelView.findViewById(R.id.chk06);
				// good[j] is 1 for each checked box and 0 otherwise, in chk01 to chk06 order, the
				// same order the stored gsm titles label them.
				int[] good = new int[6];
				CheckBox[] selected = {chk_01, chk_02, chk_03, chk_04, chk_05, chk_06};
				for (int j = 0; j < good.length; j++) {
					if(selected[j].isChecked()){
						good[j] = 1;
					} else {
						good[j] = 0;
					}
				}
				// The runner gets the context and panel view, then loads its settings, before the
				// web test starts.
				testRunner.setContext(context, panelView);
				testRunner.loadSettings();
				testRunner.startWebTest(good);
			} else if (tabHost.getCurrentTab() == 4) {
				// modeIndex comes from the last mode button clicked, 0 if none was.
				testRunner.startSpeedTest(modeIndex);
			}
			((ImageView) rootView.findViewById(R.id.dataTestIcon))
					.setImageResource(R.drawable.data_icon2);
			// The data icon on rootView has just been switched for every tab, even when no test
			// started.
			break;
		case R.id.cancelButton:
			// Cancel only closes the popup; the fields keep their values for the next show.
			if (popup != null && popup.isShowing()) {
				popup.dismiss();
			}
			break;
		}
	}
}
