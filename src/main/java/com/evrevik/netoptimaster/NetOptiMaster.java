/*
 * Main screen of the app. onCreate warns when neither su binary exists, then carries on only if
 * NetOptiUtils.hasLicenseFile() is true; otherwise it shows an activation dialog. With a license
 * it loads or seeds the saved CellLists, starts location updates, builds one action-bar tab per
 * ViewPager page, starts and binds DiagService, and opens the page that matches a 3G or 4G
 * connection. Repeated tests run through scheduleRetryA and scheduleRetryB, which reschedule tasks
 * on one shared Timer until their stop flag is set or onDestroy cancels the timer.
 */
package com.evrevik.netoptimaster;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.dash.GsmDashFragment;
import com.evrevik.netoptimaster.dash.LogFragment;
import com.evrevik.netoptimaster.dash.LteInfoFragment;
import com.evrevik.netoptimaster.dash.OutDoorMapFragmentTab;
import com.evrevik.netoptimaster.dash.MapFragment;
import com.evrevik.netoptimaster.dash.LteUeFragment;
import com.evrevik.netoptimaster.dash.WcdmaInfoFragment;
import com.evrevik.netoptimaster.service.DiagLockManager;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagService;
import com.evrevik.netoptimaster.service.NetTestManager;
import com.evrevik.netoptimaster.service.VoiceCallManager;
import com.evrevik.netoptimaster.setting.HelpActivity;
import com.evrevik.netoptimaster.setting.SettingsActivity;
import com.evrevik.netoptimaster.ui.CellRecord;
import com.evrevik.netoptimaster.util.PrefsObjectStore;
import com.evrevik.netoptimaster.util.SignalLevelUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as the tab listener passed to every action-bar tab; of its three callbacks, only a()
 * acts, moving the ViewPager to tab.a().
 */
public class NetOptiMaster extends android.support.v7.app.g implements
		android.support.v7.app.f {

	/**
	 * 定位服务组件
	 */
	public LocationClient locationClient = null;
	public BaiduLocationListener locationListener = new BaiduLocationListener(
			this);
	public boolean isLocationEnabled = true;

	private int pageIndex = 0;
	android.support.v7.app.a_2 actionBar;
	MainPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ImageView splashImage = null;
	private int startPage = 0;

	/**
	 * True when the activity was opened with the Back extra; together with isRootChecked, it makes
	 * every window-focus gain show the map popup.
	 */
	boolean isBackPressed = false;
	public com.evrevik.netoptimaster.chart.ChartPopup chartMenu;

	/**
	 * Set through setChartView; while it is null, the chart menu item builds a fresh chartMenu
	 * popup on every tap.
	 */
	public com.evrevik.netoptimaster.chart.ChartPopup chartView;

	SpeedTestView mapTab;
	OutDoorMapFragmentTab outDoorMapTab;
	private OutDoorMapFragmentTab outDoorTab = null;
	GsmDashFragment gsmDashFragment;
	WcdmaInfoFragment wcdmaInfoFragment;
	LteInfoFragment lteInfoFragment;
	public LteUeFragment dashFragment;

	LogFragment logFragment;
	MapFragment mapFragment;
	/**
	 * Only when this is non-null does onDestroy unbind serviceConnection.
	 */
	DiagMonitor diagMonitor = null;
	VoiceCallManager voiceCallManager = null;
	DiagLogManager diagLogManager = null;
	DiagLockManager diagLockManager = null;
	NetTestManager netTestManager = null;
	private CellRecord currentDataset;
	/**
	 * dataIndexA and dataIndexB keep the select_starttime and select_endtime passed to
	 * setDataState.
	 */
	private int dataIndexA;
	private int dataIndexB;
	public LatLng currentLocation;
	/**
	 * Delay between test runs in seconds; the retry methods multiply it by 1000 for Timer, so 10
	 * gives 10000 ms and 0 runs the next task at once.
	 */
	private int intervalSeconds;
	/**
	 * Run number shown in the result text; scheduleRetryA adds one per repeat, and showPageStatus
	 * overwrites it.
	 */
	private int currentCount;

	ProgressDialog progressDialog;
	/**
	 * Stays 0 until the first back press; after that it holds the time of the last press that did
	 * not exit.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Holds the result of hasLicenseFile(), not a root test; when false, onCreate skips all setup
	 * and focus changes show no popup.
	 */
	private boolean isRootChecked = false;
	/**
	 * One Timer runs the splash task and every retry on a single background thread, one task at a
	 * time; after cancel() it accepts no more tasks, and schedule() then throws
	 * IllegalStateException.
	 */
	private final Timer timer = new Timer();
	int selectedIndex = -1;
	/**
	 * Checked by scheduleRetryB; setScheduleStopped(true) ends its chain after the current run,
	 * and repeatStopped plays the same role for scheduleRetryA.
	 */
	private boolean scheduleStopped = false;
	private boolean repeatStopped = false;
	private boolean statusFlag = false;
	private int storedCount = 0;
	SharedPreferences preferences;
	com.evrevik.netoptimaster.ui.CellLists settings;

	private TelephonyManager telephonyManager;
	private TimerTask timerTask;
	PrefsObjectStore configStore;

	/**
	 * The same instance must be passed to bindService and unbindService, so it is kept in a field.
	 */
	private ServiceConnection serviceConnection = new DiagServiceConnection(
			this);

	@Override
	protected void onCreate(Bundle bundleState) {
		super.onCreate(bundleState);
		this.setContentView(R.layout.activity_main);
		com.evrevik.netoptimaster.util.OptimizerApplication.getInstance()
				.addActivity(this);
		// Umeng analytics is told not to catch uncaught exceptions, which leaves crash reporting
		// to Bugly, initialised next.
		MobclickAgent.setCatchUncaughtExceptions(false);
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID",
				false);
		// The exit prompt appears only when both usual su paths are missing; show() returns at
		// once, so the setup below continues while the dialog is open.
		try {
			String rootFile1 = "/system/bin/su";
			String rootFile2 = "/system/xbin/su";
			if ((!new File(rootFile1).exists())
					&& (!new File(rootFile2).exists())) {
				new AlertDialog.Builder(this)
						.setTitle("root权限")
						.setMessage("手机没有root权限，不能正常使用软件功能。是否退出软件？")
						.setPositiveButton("是",
								new ExitConfirmListener(this))
						.setNegativeButton("否", new DismissListener(this))
						.show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		isRootChecked = com.evrevik.netoptimaster.util.NetOptiUtils
				.hasLicenseFile();
		if (isRootChecked) {
			preferences = getSharedPreferences("config.txt", 0);
			// "0" warns when libdiag.so exists and "1" warns when it is missing; a missing key
			// reads as "0", and any other value skips the check.
			String t = preferences.getString("temp", "0");
			if (t.equals("0")) {
				File file = new File("/data/data/com.evrevik.netoptimaster/lib/libdiag.so");
				if (file.exists()) {
					showCompatDialog();
				}
			} else if (t.equals("1")) {
				File file = new File("/data/data/com.evrevik.netoptimaster/lib/libdiag.so");
				if (!file.exists()) {
					showCompatDialog();
				}
			}
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);
			configStore = new PrefsObjectStore(this, "base64");
			initLocation();
			com.evrevik.netoptimaster.util.NetOptiUtils.createStationCsvFiles();
			// Saved settings are read back on every launch; only when none exist are the four
			// lists filled from NetOptiUtils defaults and stored, so later launches read the
			// stored copy.
			settings = (com.evrevik.netoptimaster.ui.CellLists) configStore
					.getObject("setting", com.evrevik.netoptimaster.ui.CellLists.class);
			if (settings == null) {
				settings = new com.evrevik.netoptimaster.ui.CellLists();
				settings.setGsmCells(com.evrevik.netoptimaster.util.NetOptiUtils
						.getDefaultWebsites());
				settings.setLteCells(com.evrevik.netoptimaster.util.NetOptiUtils
						.loadFtpServers(this));
				settings.setTdCells(com.evrevik.netoptimaster.util.NetOptiUtils
						.getDefaultFileTypes());
				settings.setWcdmaCells(com.evrevik.netoptimaster.util.NetOptiUtils
						.createBandConfigs());
				configStore.putObject("setting", settings);
			}
			SignalLevelUtil.setManager(settings);
			actionBar = this.b();
			actionBar.a(R.drawable.titlebar);
			actionBar.a(true);
			actionBar.b(true);
			actionBar.c(2);
			pagerAdapter = new MainPagerAdapter(this,
					getSupportFragmentManager());
			splashImage = (ImageView) findViewById(R.id.splashImage);
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new PageSelectListener(this));
			// Adds one tab per adapter page, in page order, each titled with getPageTitle and
			// built with this activity passed in.
			for (int index = 0; index < pagerAdapter.getCount(); ++index) {
				actionBar.a(actionBar.b()
						.a(pagerAdapter
								.getPageTitle(index))
						.a(this));
			}
			// With the Back extra, the pager shows at once and the splash image is hidden;
			// otherwise actionBar.e() runs and MonitorTimerTask is scheduled 3000 ms later.
			if (this.getIntent().getBooleanExtra("Back", false)) {
				viewPager.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);
				isBackPressed = true;
			} else {
				actionBar.e();
				timerTask = new MonitorTimerTask(this);
				timer.schedule(timerTask, 3000);
			}
			telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.getSimState();
			// DiagService is started as well as bound, so unbinding in onDestroy alone does not
			// stop it; the exit paths call stopService.
			this.startService(new Intent(this, DiagService.class));
			bindService(new Intent(this, DiagService.class),
					serviceConnection, BIND_AUTO_CREATE);

			ConnectivityManager mConnectivityManager = (ConnectivityManager) this
					.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mActiveNetInfo = mConnectivityManager
					.getActiveNetworkInfo();
			// "3G" opens page 1 and "4G" opens page 2; any other type leaves the pager on page 0.
			String netType = com.evrevik.netoptimaster.util.CellInfoUtil.getNetworkType(mActiveNetInfo);
			if (netType.equals("3G")) {
				viewPager.setCurrentItem(1);
			} else if (netType.equals("4G")) {
				viewPager.setCurrentItem(2);
			}
		} else {
			// Without a license none of the setup above runs, so viewPager, settings and
			// locationClient stay null.
			showActivationDialog();
		}
	}

	private void initLocation() {
		SDKInitializer.initialize(getApplicationContext());
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Scan span is in milliseconds: 90000000 ms is 25 hours between periodic location
		// requests.
		option.setScanSpan(90000000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.SetIgnoreCacheException(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Builds the SpeedTestView once on the decor view and reuses it; nothing is shown while the
	 * activity is finishing, because its window is going away.
	 */
	final void showMapView() {
		if (!this.isFinishing()) {
			if (mapTab == null) {
				mapTab = new SpeedTestView(this, this.getWindow().getDecorView());
			}
			mapTab.showPopup();
		}
	}

	private void showActivationDialog() {
		AlertDialog dialogAlert = new AlertDialog.Builder(this)
				.setTitle("软件激活")
				.setMessage("请保证有网络连接再进行软件激活!")
				.setIcon(R.drawable.warning)
				.setPositiveButton("确定", new LicenseActivateListener(this))
				.setNegativeButton("取消", new FinishActivityListener(this))
				.create();
		dialogAlert.show();
	}

	/**
	 * Encrypts the current time in milliseconds and the device id with AesUtil, posts both to
	 * baseUrl through postRequest, and returns the response body, or "" on failure.
	 */
	String buildSignedUrl(String baseUrl) {
		long timeStamp = System.currentTimeMillis();
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String t = com.evrevik.netoptimaster.util.AesUtil.encryptAes("YOUR_SECRET_KEY_",
				String.valueOf(timeStamp));
		String i = com.evrevik.netoptimaster.util.AesUtil.encryptAes("YOUR_SECRET_KEY_", imei);
		String btnText = this.postRequest(baseUrl, t, i);
		return btnText;
	}

	/**
	 * Only 1 counts as success; any other value, including 0, shows the failure text, and both
	 * cases close through ExitAppListener.
	 */
	final void showActivationResult(int resultVal) {
		String msg = "";
		if (resultVal == 1) {
			msg = "激活成功，应用会退出，请手工重启！";
		} else {
			msg = "激活失败，请检查网络重试！";
		}
		AlertDialog dialogAlert = new AlertDialog.Builder(this).setTitle("激活结果")
				.setMessage(msg).setIcon(R.drawable.warning)
				.setPositiveButton("确定", new ExitAppListener(this)).create();
		dialogAlert.show();

	}

	public LteInfoFragment getLteInfoFragment() {
		return lteInfoFragment;
	}

	public LteUeFragment getDashFragment() {
		return dashFragment;
	}

	public WcdmaInfoFragment getWcdmaInfoFragment() {
		return wcdmaInfoFragment;
	}

	public LogFragment getLogFragment() {
		return logFragment;
	}

	public MapFragment getMapFragment() {
		return mapFragment;
	}

	public OutDoorMapFragmentTab getOutDoorMapTab() {
		return outDoorMapTab;
	}

	public LatLng getCurrentLocation() {
		return currentLocation;
	}

	public void showCompatDialog() {
		new AlertDialog.Builder(this)
				.setTitle("兼容模式设置失败")
				.setMessage("兼容模式修改失败，软件可能不能正常工作，建议重新尝试！")
				.setPositiveButton("确定", new NoopClickListener(this)).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		menu.findItem(R.id.chart);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus gain, so the map popup is shown again each time the window regains
		// focus, but only after a Back launch with a license.
		if (hasFocus && isRootChecked && isBackPressed) {
			showMapView();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (R.id.menu_exit == item.getItemId()) {

			// Exiting is refused while a diagnostic log is recording; the item is then passed on
			// to the superclass instead of being consumed.
			if (diagLogManager != null && diagLogManager.isRecording()) {
				Toast.makeText(this, "请先停止日志记录再退出应用！",
						Toast.LENGTH_LONG).show();
				return super.onOptionsItemSelected(item);
			}
			// Both location clients and DiagService are stopped before finish(); unbinding is left
			// to onDestroy.
			if (this.locationClient != null) {
				this.locationClient.stop();
			}
			outDoorTab = this.getOutDoorMapTab();
			if (outDoorTab != null) {
				outDoorTab.getLocationClient().stop();
			}
			this.stopService(new Intent(this, DiagService.class));
			Log.e("NOM", "EXIT menu triggered");
			finish();
		} else if (R.id.menu_settings == item.getItemId()) {
			Intent mainIntent = new Intent(this,
					SettingsActivity.class);
			startActivity(mainIntent);
		} else if (R.id.hint == item.getItemId()) {
			Intent mainIntent = new Intent(this,
					HelpActivity.class);
			startActivity(mainIntent);
		} else if (R.id.chart == item.getItemId()) {
			// A popup registered through setChartView is reused; otherwise a new ChartPopup is
			// built on each tap, starting at spinner entry 0, and it is not kept as chartView.
			if (this.chartView != null) {
				chartView.showPopup();
			} else {
				chartMenu = new com.evrevik.netoptimaster.chart.ChartPopup(this, this
						.getWindow().getDecorView());
				chartMenu.typeSpinner.setSelection(0);
				chartMenu.showPopup();
			}
		} else {
			// share opens a dialog but, like any unknown item, still returns the superclass
			// result.
			if (R.id.share == item.getItemId()) {
				ImageView img = new ImageView(this);
				img.setImageResource(R.drawable.sinaweibo);
				new AlertDialog.Builder(this).setTitle("网优大师分享").setView(img)
						.setPositiveButton("更多分享", new ShareListener(this))
						.setNegativeButton("返回应用", new DismissDialogListener(this))
						.show();
			}
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void a(android.support.v7.app.e tab,
					 android.support.v4.app.ai ft) {
		viewPager.setCurrentItem(tab.a());
	}

	/** Does nothing. */
	@Override
	public void b(android.support.v7.app.e tab,
					   android.support.v4.app.ai ft) {
	}

	/** Does nothing. */
	@Override
	public void c(android.support.v7.app.e tab,
					   android.support.v4.app.ai ft) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("NOM", "application ondestroy triggered");
		// No test task is scheduled any more on the cancelled timer.
		scheduleStopped = true;
		repeatStopped = true;
		timer.cancel();
		// A single try covers all cleanup, so an exception in an early step skips the later ones
		// and is only printed.
		try {
			// Unbinds only when diagMonitor is set; unbinding a connection that was never bound
			// would throw IllegalArgumentException.
			if (diagMonitor != null) {
				unbindService(serviceConnection);
			}
			if (this.mapTab != null) {
				if (this.mapTab.isPopupShowing()) {
					this.mapTab.dismissPopup();
				}
			}
			if (this.locationClient != null) {
				this.locationClient.stop();
			}
			outDoorTab = this.getOutDoorMapTab();
			if (outDoorTab != null) {
				outDoorTab.getLocationClient().stop();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a form-encoded POST with 5 s connect and read timeouts, and returns the body of a 200
	 * response decoded with the default charset; any other status or any exception yields "".
	 */
	public String postRequest(String url, String t, String i) {
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(5000);
			String time = t;
			String imei = i;
			String UA = Build.MODEL;
			String AV = Build.VERSION.RELEASE;
			// Each value is URL-encoded as UTF-8, so a model of "Test 1" becomes val3=Test+1; the
			// body is therefore plain ASCII and the byte count below is exact.
			String data = "val1=" + URLEncoder.encode(time, "UTF-8") + "&val2="
					+ URLEncoder.encode(imei, "UTF-8") + "&val3="
					+ URLEncoder.encode(UA, "UTF-8") + "&val4="
					+ URLEncoder.encode(AV, "UTF-8");
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", String.valueOf(data
					.getBytes().length));
			String userAgent = "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0";
			conn.setRequestProperty("User-Agent", userAgent);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			OutputStream os = conn.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			// Only status 200 reads the body; a 500, for example, prints a message and falls
			// through to return "".
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] cbuf = new byte[1024];
				int len = -1;
				// Copies the stream in 1024-byte chunks until read() returns -1 at end of stream.
				while ((len = is.read(cbuf)) != -1) {
					bos.write(cbuf, 0, len);
				}
				is.close();
				bos.close();
				return new String(bos.toByteArray());
			} else {
				System.out.println("链接失败.........");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void setCurrentCount(int value) {
		this.currentCount = value;
	}

	public void setDataState(CellRecord record, int select_starttime,
							 int select_endtime, int selectedIndex, int intervalSeconds,
							 int currentCount) {
		this.currentDataset = record;
		this.dataIndexA = select_starttime;
		this.dataIndexB = select_endtime;
		this.selectedIndex = selectedIndex;
		this.intervalSeconds = intervalSeconds;
		this.currentCount = currentCount;
	}

	public void setChartView(com.evrevik.netoptimaster.chart.ChartPopup view) {
		this.chartView = view;
		// The menu is invalidated so it is rebuilt; the chart item then reuses this view.
		this.invalidateOptionsMenu();
	}

	public void setCycleRunning(boolean flag) {
		this.statusFlag = flag;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public void setScheduleStopped(boolean flag) {
		this.scheduleStopped = flag;
	}

	public void setCycleCount(int value) {
		this.storedCount = value;
	}

	public void setRepeatStopped(boolean flag) {
		this.repeatStopped = flag;
	}

	public void setPageIndex(int index) {
		this.pageIndex = index;
	}

	public void setLocationEnabled(boolean enabled) {
		this.isLocationEnabled = enabled;
	}

	/**
	 * Requires mapTab, so showMapView must have run; it also sets currentCount, so index 3 with
	 * result "ok" shows 第3次  ok and makes 3 the current count.
	 */
	public void showPageStatus(int index, String result) {
		currentCount = index;
		mapTab.resultContainer.setVisibility(View.VISIBLE);
		mapTab.resultText.setText("第" + index
				+ "次" + "  " + result);
	}

	public ViewPager getViewPager() {
		return this.viewPager;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public CellRecord getDataset() {
		return currentDataset;
	}

	public int getDataIndexA() {
		return dataIndexA;
	}

	public int getDataIndexB() {
		return dataIndexB;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getIntervalSeconds() {
		return intervalSeconds;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public int getCycleCount() {
		return storedCount;
	}

	public boolean getStatusFlag() {
		return statusFlag;
	}

	@Override
	public void onBackPressed() {
		// While logging, back is refused with a toast. Otherwise two presses less than 1000 ms
		// apart exit: presses at 0 and 800 ms exit, while presses at 0 and 1500 ms show the toast
		// again and restart the window from 1500.
		if (diagLogManager != null && diagLogManager.isRecording()) {
			Toast.makeText(NetOptiMaster.this, "请先停止日志记录再退出应用！",
					Toast.LENGTH_LONG).show();
		} else if (lastBackPressTime <= 0) {
			Toast.makeText(NetOptiMaster.this,
					"再按一次后退键退出应用!", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime < 1000) {
				// Same shutdown as the exit menu item: DiagService and both location clients stop
				// before finish().
				stopService(new Intent(NetOptiMaster.this,
						DiagService.class));
				if (this.locationClient != null) {
					this.locationClient.stop();
				}
				outDoorTab = this.getOutDoorMapTab();
				if (outDoorTab != null) {
					outDoorTab.getLocationClient().stop();
				}
				finish();
			} else {
				Toast.makeText(NetOptiMaster.this,
						"再按一次后退键退出应用!", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			}
		}
	}

	public Handler mainViewHandler = new MainViewHandler(this);

	public Handler frequencyCheckHandler = new FrequencyCheckHandler(this);

	public Handler frequencyResetHandler = new FrequencyResetHandler(this);

	/**
	 * Like showPageStatus, this needs mapTab to exist; it appends the current count, for example "
	 * 第3次Done".
	 */
	public void appendDoneStatus() {
		mapTab.resultText.append(" 第" + currentCount + "次Done");
	}

	public void showConnecting() {
		mapTab.resultContainer.setVisibility(View.VISIBLE);
		mapTab.resultText.setText("连接服务器...");
	}

	/** 结束当前测试，间隔后启动下一次任务 */
	public void scheduleRetryB() {
		// Skipped once scheduleStopped is set, which onDestroy does before cancelling the timer;
		// netTestManager must be non-null here.
		if (!scheduleStopped) {
			netTestManager.stopCurrentTest();
			timerTask = new SecondaryTimerTask(this);
			// A new SecondaryTimerTask replaces timerTask each time because a TimerTask cannot be
			// scheduled twice; intervalSeconds 10 delays it 10000 ms.
			timer.schedule(timerTask, intervalSeconds * 1000);
		}
	}

	/** 结束当前测试，计数加一，间隔后重复测试 */
	public void scheduleRetryA() {
		Log.i("!!!!", String.valueOf(repeatStopped));
		if (!repeatStopped) {
			netTestManager.stopCurrentTest();
			// The count rises before the wait, so during the pause after run 2, getCurrentCount()
			// already returns 3.
			currentCount++;
			timerTask = new FieldRefreshTask(this);
			timer.schedule(timerTask, intervalSeconds * 1000);
		}
	}

	public boolean isLocationEnabled() {
		return isLocationEnabled;
	}

	public DiagMonitor getDiagMonitor() {
		return diagMonitor;
	}

	public VoiceCallManager getVoiceCallManager() {
		return voiceCallManager;
	}

	public NetTestManager getNetTestManager() {
		return netTestManager;
	}

	public DiagLogManager getDiagLogManager() {
		return diagLogManager;
	}

	public DiagLockManager getDiagLockManager() {
		return diagLockManager;
	}

	public GsmDashFragment getGsmDashFragment() {
		return gsmDashFragment;
	}
}
