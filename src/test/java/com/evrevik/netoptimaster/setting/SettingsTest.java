/*
 * Robolectric tests drive the settings and help screens that the main screen's menu opens. They
 * check each screen's defaults, its input checks (by toast text) and what it saves, then how the
 * saved values reappear in the data-test panel, in SignalLevelUtil and in the main web view.
 * Before each test, openMain builds a fresh main activity. Helpers select menu items through a
 * RoboMenu, click section rows and build whatever activity was started from its recorded Intent.
 * They idle the main looper after each action so that posted work has run before the next
 * assertion.
 */
package com.evrevik.netoptimaster.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.webkit.WebView;

import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.CellRecord;
import com.evrevik.netoptimaster.ui.DeviceInfo;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.ColorPickerDialog;
import com.evrevik.netoptimaster.util.PrefsObjectStore;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The settings and help screens, reached from the main screen's menu behind the licence. The data-test panel's
 * TabHost runs its own code (Robolectric's stand-in for it looks its TabWidget up in the activity, not in the popup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SettingsTest.RealTabHost.class, SettingsTest.RealTabSpec.class })
public class SettingsTest {
	// An empty @Implements shadow adds no behaviour of its own, so the framework's TabHost methods
	// run as written; extending ShadowViewGroup keeps the inherited view-group shadow behaviour.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// Registered with RealTabHost in @Config, so tab specs the panel builds use the framework's
	// own code too.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Used for the app-wide popup window record, shared preferences, assets and the preference
	// store.
	private Application app;
	// Menus are opened from this activity, the data panel's popups belong to it, and its webView1
	// receives the page the web test loads.
	private NetOptiMaster main;

	@Before
	public void openMain() throws Exception {
		// A new activity is built before every test, so no test depends on screens another one
		// opened.
		app = RuntimeEnvironment.getApplication();
		main = MainScreen.open().get();
	}

	// Runs the main-looper tasks that are due, so effects a click posts rather than performs
	// directly are in place before the caller asserts.
	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Selects an item of the main screen's menu and builds the activity it starts. */
	private <T extends Activity> T fromMenu(int itemId) {
		menu(main, itemId);
		// The started activity's type comes from the caller's assignment, so a wrong expected
		// class fails there with a ClassCastException.
		return next(main);
	}

	// Takes the latest Intent the activity started and removes it from the shadow's record, so
	// each call sees only what the previous action started.
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with "nothing started" when the last click or menu item started no activity.
		assertNotNull("nothing started", intent);
		try {
			// Needs an explicit Intent: the class name comes from its component.
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// The same Intent is passed on, so any extras reach the new activity, and setup()
			// takes it through create, start, resume and visible.
			T a = Robolectric.buildActivity(cls, intent).setup().get();
			// Lets work that the new activity posted during its start run before the test reads
			// its views.
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			// Turns a missing class into a test failure without adding a throws clause to every
			// caller.
			throw new AssertionError(e);
		}
	}

	// The row index is the zero-based child position in that section's row layout; the click runs
	// the row's handler, which starts an activity, shows a dialog or shows a toast.
	private static void clickRow(Activity a, int listId, int row) {
		// The row layout is searched inside the section container because several sections each
		// hold one with the same id; an activity-wide search would find only the first.
		ViewGroup rows = (ViewGroup) a.findViewById(listId).findViewById(R.id.listLayout);
		rows.getChildAt(row).performClick();
		idle();
	}

	/** Opens a row of the settings home and builds the screen it starts. */
	private <T extends Activity> T settingsScreen(int listId, int row) {
		// Each call opens a fresh settings home from the main menu, then next(home) below takes
		// the Intent the row click started.
		SettingsActivity home = fromMenu(R.id.menu_settings);
		clickRow(home, listId, row);
		return next(home);
	}

	// Reads back what the settings screens saved under the key "setting". The tests use its lists
	// by role: LTE cells are FTP servers, TD cells are file sizes, GSM cells are web sites and
	// WCDMA cells are threshold bands.
	private CellLists stored() {
		return (CellLists) new PrefsObjectStore(app, "base64").getObject("setting", CellLists.class);
	}

	// Works for input fields too, since EditText is a TextView; any other view type throws
	// ClassCastException.
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// Sets the text directly without key events and without idling; the value matters only when a
	// later click reads it.
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	// Idles after the click so that toasts, finishes and started activities are recorded before
	// the next assertion.
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Selects an item of the activity's own options menu. */
	private static void menu(Activity a, int itemId) {
		// A fresh menu is filled by the activity's own onCreateOptionsMenu so items exist as that
		// activity defines them; onOptionsItemSelected is then called directly, bypassing the menu
		// UI.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		assertNotNull("no menu item", item);
		a.onOptionsItemSelected(item);
		idle();
	}

	/** The data-test panel as the floating toolbar's data icon opens it. */
	private View dataPanel() {
		// The latest popup at this point must be the floating toolbar; clicking its data icon
		// opens a second popup, which becomes the latest one and is read after idling.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dataTestIcon).performClick();
		idle();
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	@Test
	public void settingsHomeRowsOpenTheirScreens() {
		SettingsActivity home = fromMenu(R.id.menu_settings);
		assertEquals("设置", home.getTitle());
		// Each entry is container id, zero-based row and expected activity class. Rows 0 and 1 of
		// the other section show a dialog and a toast instead;
		// feedbackOpensAndUpdateCheckFindsNone covers them.
		Object[][] rows = { { R.id.settings_container, 0, SettingsActivityFtpServer.class },
				{ R.id.settings_container, 1, SettingsActivityFtpFile.class },
				{ R.id.settings_container, 2, SettingsActivityHttp.class },
				{ R.id.settings_container, 3, OfflineDemo.class },
				{ R.id.settings_container_lte, 0, SettingsColorActivity.class },
				{ R.id.settings_container_lte_other, 0, Compatiblemode.class },
				{ R.id.settings_container_other, 2, SettingsActivityUpdateLog.class },
				{ R.id.settings_container_other, 3, AboutActivity.class } };
		for (Object[] row : rows) {
			clickRow(home, (Integer) row[0], (Integer) row[1]);
			// Because next-started reads remove the Intent, each assertion sees only the start
			// caused by its own row; a row that started nothing would fail with a null Intent.
			assertEquals(((Class<?>) row[2]).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void ftpServersAddTickDelete() {
		SettingsActivityFtpServer list = settingsScreen(R.id.settings_container, 0);
		ListView rows = (ListView) list.findViewById(R.id.list);
		// The list starts with exactly one default server.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("本机FTP测试服务器", rows.getAdapter().getItem(0));
		menu(list, R.id.settings_ftp_delete_menu_item);
		assertEquals("请选择删除项", ShadowToast.getTextOfLatestToast());

		menu(list, R.id.settings_ftp_add_menu_item);
		// Adding closes the list; the add screen starts a new list when it saves, which next(add)
		// picks up below.
		assertTrue(list.isFinishing());
		SettingsActivityFtpServerAdd add = next(list);
		type(add, R.id.settings_ftp_server_text, "测试服务器2");
		type(add, R.id.settings_ip_value_one, "127.0.0.1");
		type(add, R.id.settings_ip_value_two, "2121");
		click(add, R.id.settings_ftp_server_ok);
		// Name, host and port alone are refused; the user name is required.
		assertEquals("请输入相应内容！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		type(add, R.id.settings_ftp_server_user, "nettest"); // the password may stay empty
		click(add, R.id.settings_ftp_server_ok);
		assertTrue(add.isFinishing());
		// The new server sits after the default one at index 1; name, host, port, user and
		// password go to serial number, operator name, network type, IMEI and IMSI, and the empty
		// password leaves the trailing bar.
		DeviceInfo saved = stored().getLteCells().get(1);
		assertEquals("测试服务器2|127.0.0.1|2121|nettest|", saved.getSerialNumber() + "|" + saved.getOperatorName()
				+ "|" + saved.getNetworkType() + "|" + saved.getImei() + "|" + saved.getImsi());

		list = next(add);
		rows = (ListView) list.findViewById(R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		// An odd number of clicks leaves row 0 ticked, so deleting removes the default server and
		// leaves the new one at index 0.
		rows.performItemClick(rows.getChildAt(0), 0, 0); // tick, untick, tick the first
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		menu(list, R.id.settings_ftp_delete_menu_item);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("测试服务器2", rows.getAdapter().getItem(0));
		// The deletion reaches storage as well as the adapter.
		assertEquals(1, stored().getLteCells().size());

		// The FTP test then offers the stored server.
		Adapter servers = ((Spinner) dataPanel().findViewById(R.id.serverSpinner)).getAdapter();
		assertEquals(1, servers.getCount());
		assertEquals("测试服务器2", ((CellRecord) servers.getItem(0)).getName());
	}

	@Test
	public void ftpFileSizesShownEditedSaved() {
		SettingsActivityFtpFile sizes = settingsScreen(R.id.settings_container, 1);
		// Checks the three default name and size pairs in screen order: 10, 100 and 1024.
		assertEquals("小文件 10 一般文件 100 大文件 1024",
				text(sizes, R.id.settings_ftp_first_name) + " " + text(sizes, R.id.settings_ftp_first_value) + " "
						+ text(sizes, R.id.settings_ftp_second_name) + " " + text(sizes, R.id.settings_ftp_second_value)
						+ " " + text(sizes, R.id.settings_ftp_third_name) + " " + text(sizes, R.id.settings_ftp_third_value));
		type(sizes, R.id.settings_ftp_third_value, "");
		click(sizes, R.id.client_ok);
		assertEquals("文件大小不能为空", ShadowToast.getTextOfLatestToast());
		// With both a size and a name empty, the latest toast is the description message.
		type(sizes, R.id.settings_ftp_second_name, "");
		click(sizes, R.id.client_ok);
		assertEquals("文件大小描述不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(sizes.isFinishing());
		type(sizes, R.id.settings_ftp_second_name, "中文件");
		type(sizes, R.id.settings_ftp_third_value, "500");
		click(sizes, R.id.client_ok);
		assertTrue(sizes.isFinishing());
		// Names are stored as each TD cell's name and sizes as its host, indexed by row: row 1 is
		// the renamed second entry, row 2 holds size 500.
		assertEquals("中文件", stored().getTdCells().get(1).getName());
		assertEquals("500", stored().getTdCells().get(2).getHost());
		// The FTP test offers the stored sizes.
		assertEquals("中文件", ((TextView) dataPanel().findViewById(R.id.secondLimitSize)).getText().toString());
	}

	@Test
	public void webSitesShownEditedSaved() {
		SettingsActivityHttp sites = settingsScreen(R.id.settings_container, 2);
		// Each pair is name field, URL field for one screen row, top to bottom; the ids mix the
		// http and ftp prefixes as the layout defines them.
		int[][] fields = { { R.id.settings_http_first_name, R.id.settings_ftp_first_value },
				{ R.id.settings_ftp_third_name, R.id.settings_ftp_second_value },
				{ R.id.settings_ftp_second_name, R.id.settings_ftp_third_value },
				{ R.id.settings_ftp_first_name, R.id.settings_http_second_value },
				{ R.id.settings_http_text, R.id.settings_http_second_value_ },
				{ R.id.settings_ftp_five_name, R.id.settings_http_third_value } };
		String[] defaults = { "百度 http://www.baidu.com", "京东 http://www.jd.com", "淘宝 http://www.taobao.com",
				"网易 http://www.163.com", "搜狐 http://www.sohu.com", "新浪 http://www.sina.com.cn" };
		// Checks each default pair, then overwrites it with a numbered name and a local URL so the
		// saved order can be traced.
		for (int i = 0; i < 6; i++) {
			assertEquals(defaults[i], text(sites, fields[i][0]) + " " + text(sites, fields[i][1]));
			type(sites, fields[i][0], "站点" + i);
			type(sites, fields[i][1], "http://127.0.0.1:8000/" + i);
		}
		click(sites, R.id.client_ok);
		assertTrue(sites.isFinishing());
		for (int i = 0; i < 6; i++) {
			// Row i is stored at GSM cell i, with the name as title and the URL as key.
			assertEquals("站点" + i, stored().getGsmCells().get(i).getTitle());
			assertEquals("http://127.0.0.1:8000/" + i, stored().getGsmCells().get(i).getKey());
		}
		// The web-page test offers the stored sites, each one to enable, and loads the enabled one.
		View panel = dataPanel();
		// The sixth checkbox carries the sixth stored site's name, here "站点5".
		CheckBox sixth = (CheckBox) panel.findViewById(R.id.chk06);
		assertEquals("站点5", sixth.getText().toString());
		sixth.setChecked(true);
		((TabHost) panel.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		panel.findViewById(R.id.okButton).performClick();
		WebView web = (WebView) main.findViewById(R.id.webView1);
		// Idles repeatedly until the web view has loaded a URL, bounded by five seconds of wall
		// time so that a missing load fails instead of hanging.
		for (long end = System.currentTimeMillis() + 5000; shadowOf(web).getLastLoadedUrl() == null
				&& System.currentTimeMillis() < end;)
			idle();
		// Only the ticked sixth site is loaded.
		assertEquals("http://127.0.0.1:8000/5", shadowOf(web).getLastLoadedUrl());
	}

	/** Drags over the picker's wheel, then taps its centre disc. */
	private static void pick(View picker, float dx, float dy) {
		// Offsets are taken from the view's centre, so the view must have been laid out with a
		// non-zero size.
		float cx = picker.getWidth() / 2f, cy = picker.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Two taps: the first, at the offset, chooses a colour on the wheel; the second, on the
		// centre, confirms it.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
		float[][] at = { { cx + dx, cy + dy }, { cx + dx, cy + dy }, { cx, cy }, { cx, cy } };
		for (int i = 0; i < 4; i++)
			picker.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], at[i][0], at[i][1], 0));
		idle();
	}

	@Test
	public void httpDownloadSizeScreenOpens() {
		Intent intent = new Intent(main, SettingsActivityHttpDownloadFile.class);
		// The activity must be declared in the manifest; it is then built directly, since no row
		// in these tests opens it.
		assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
		SettingsActivityHttpDownloadFile sizes = Robolectric.buildActivity(SettingsActivityHttpDownloadFile.class, intent).setup().get();
		assertEquals("HTTP下载大小", sizes.getTitle().toString());
		// Only checks that the add item exists and can be selected without throwing.
		menu(sizes, R.id.settings_http_download_menu_add);
	}

	@Test
	public void thresholdColoursPickAndSave() {
		SettingsColorActivity colours = settingsScreen(R.id.settings_container_lte, 0);
		// RSRP, the first KPI: six bands.
		assertEquals("-∞ -140.0 | -140.0 -105.0 | -105.0 -90.0 | -90.0 -80.0 | -80.0 -40.0 | -40.0    ∞",
				text(colours, R.id.min_label) + " " + text(colours, R.id.editText0_value) + " | "
						+ text(colours, R.id.label1_textview) + " " + text(colours, R.id.editText1_value) + " | "
						+ text(colours, R.id.label2_textview) + " " + text(colours, R.id.editText2_value) + " | "
						+ text(colours, R.id.label3_textview) + " " + text(colours, R.id.editText3_value) + " | "
						+ text(colours, R.id.label4_textview) + " " + text(colours, R.id.editText4_value) + " | "
						+ text(colours, R.id.label5_textview) + " " + text(colours, R.id.max_label));
		// By default the lowest band is red and the highest green.
		assertEquals(Color.RED, ((ColorDrawable) colours.colorButton0.getBackground()).getColor());
		assertEquals(Color.GREEN, ((ColorDrawable) colours.colorButton5.getBackground()).getColor());

		Spinner kpi = (Spinner) colours.findViewById(R.id.level_spinner);
		// Choosing a four-band KPI hides the fifth colour button and shows the extra label; going
		// back to RSRP shows the button again.
		kpi.setSelection(3); // LTE RLC DL: four bands
		idle();
		assertEquals(View.GONE, colours.colorButton4.getVisibility());
		assertEquals(View.VISIBLE, colours.findViewById(R.id.extra_label).getVisibility());
		kpi.setSelection(0);
		idle();
		assertEquals(View.VISIBLE, colours.colorButton4.getVisibility());

		colours.colorButton0.performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ColorPickerDialog);
		View picker = dialog.getWindow().getDecorView();
		// Measuring at most 400 by 400 and laying out gives the wheel a real size, which pick
		// needs for its coordinates.
		picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
		picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
		View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		pick(wheel, wheel.getWidth() / 3f, 0); // right of the centre: red, two thirds saturated
		assertFalse(dialog.isShowing());
		int picked = ((ColorDrawable) colours.colorButton0.getBackground()).getColor();
		// Expected colour: hue 0 to the right of centre, full value, saturation equal to distance
		// over radius, where radius is min(width, height)/2 − 10; a 300-pixel square wheel gives
		// 100/140 ≈ 0.71.
		assertEquals(Color.HSVToColor(new float[] { 0, (wheel.getWidth() / 3f) / (Math.min(wheel.getWidth(), wheel.getHeight()) / 2f - 10), 1 }), picked);

		// Each invalid bound below gives the same toast; the resets before the later clicks keep
		// an earlier toast from satisfying the assertion.
		type(colours, R.id.editText1_value, "-150"); // below its lower bound -140
		click(colours, R.id.apply_button);
		assertEquals("填写的区间有问题，请重新填写！", ShadowToast.getTextOfLatestToast());
		type(colours, R.id.editText1_value, ""); // empty
		ShadowToast.reset();
		click(colours, R.id.apply_button);
		assertEquals("填写的区间有问题，请重新填写！", ShadowToast.getTextOfLatestToast());
		type(colours, R.id.editText1_value, "-105");
		// -100 is above the next bound, -105, so the order check fails.
		type(colours, R.id.editText0_value, "-100"); // above the next bound
		ShadowToast.reset();
		click(colours, R.id.apply_button);
		assertEquals("填写的区间有问题，请重新填写！", ShadowToast.getTextOfLatestToast());
		assertFalse(colours.isFinishing());
		// -130 lies between -140 and -105, so the save succeeds and closes the screen.
		type(colours, R.id.editText0_value, "-130");
		click(colours, R.id.apply_button);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(colours.isFinishing());
		// KPI 0 (RSRP) is WCDMA cell 0; its band 0 stores the upper bound as latitude and the
		// colour as radius.
		PositionInfo band0 = (PositionInfo) stored().getWcdmaCells().get(0).getCells().get(0);
		assertEquals(-130f, band0.getLatitude(), 0);
		assertEquals(picked, band0.getRadius());
		// Pages and charts colour RSRP through SignalLevelUtil.
		assertEquals(picked, SignalLevelUtil.getLevel(-135f));
		assertEquals(Color.MAGENTA, SignalLevelUtil.getLevel(-125f));
	}

	@Test
	public void compatibleModeSwitchesAndClosesTheApp() {
		Compatiblemode mode = settingsScreen(R.id.settings_container_lte_other, 0);
		assertTrue(mode.modeZeroButton.isChecked());
		mode.modeOneButton.setChecked(true);
		// Captures standard output during the click so that the printed switch command can be
		// checked; the finally block restores the stream even if the click throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			click(mode, R.id.client_ok);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("mdiag: switchCompatibleMode 1"));
		// The chosen mode is kept as the string "1" under "temp" in the "config.txt" preferences.
		assertEquals("1", app.getSharedPreferences("config.txt", 0).getString("temp", null));
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("兼容模式已经被修改，需要重新启动手机才能使用！", shadowOf(restart).getMessage().toString());

		// Its button closes every activity of the app, then ends the process.
		SecurityManager none = System.getSecurityManager();
		// Allows every permission but turns System.exit into a SecurityException carrying the
		// status, so the test process survives and the status can be checked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			// Reaching this line means exit was never called.
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restores the previous manager so that later tests can exit normally.
			System.setSecurityManager(none);
		}
		// Both the settings screen and the main screen are finishing once the dialog button has
		// run.
		assertTrue(mode.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void offlineMapsListedAndRemoved() throws Exception {
		// Map files are named city name, underscore, number, with a .dat extension, in this folder
		// under external storage.
		File dir = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDK/vmp");
		dir.mkdirs();
		new File(dir, "上海市_289.dat").createNewFile();
		new File(dir, "北京市_131.dat").createNewFile();
		OfflineDemo maps = settingsScreen(R.id.settings_container, 3);
		ListView list = (ListView) maps.findViewById(R.id.localmaplist);
		// One row per file; the first row is Beijing, so the order is not the order of creation.
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row.
		View first = list.getAdapter().getView(0, null, list);
		// The title drops the underscore and number, and a local file shows as up to date at 100%.
		assertEquals("北京市 最新 100%", ((TextView) first.findViewById(R.id.title)).getText() + " "
				+ ((TextView) first.findViewById(R.id.update)).getText() + " "
				+ ((TextView) first.findViewById(R.id.ratio)).getText());
		first.findViewById(R.id.btn_remove).performClick();
		idle();
		// Removing deletes the file on disk and drops the row from the adapter.
		assertFalse(new File(dir, "北京市_131.dat").exists());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("上海市", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText());
	}

	@Test
	public void feedbackOpensAndUpdateCheckFindsNone() {
		SettingsActivity home = fromMenu(R.id.menu_settings);
		// Row 0 opens the feedback dialog rather than an activity.
		clickRow(home, R.id.settings_container_other, 0);
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("反馈意见", shadowOf(feedback).getTitle().toString());
		assertTrue(feedback.isShowing());
		feedback.dismiss();
		// Row 1 runs the update check, which here reports the app as up to date by toast.
		clickRow(home, R.id.settings_container_other, 1);
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateLogAndAbout() throws Exception {
		SettingsActivityUpdateLog log = settingsScreen(R.id.settings_container_other, 2);
		ViewGroup lines = (ViewGroup) log.findViewById(R.id.settings_updatelog);
		BufferedReader asset = new BufferedReader(new InputStreamReader(app.getAssets().open("updateLog.txt"), "UTF-8"));
		int n = 0;
		// Each asset line becomes one child view, with full-width semicolons turned into line
		// breaks; n counts the lines read.
		for (String line; (line = asset.readLine()) != null; n++)
			assertEquals(line.replace("；", "\n"), ((TextView) lines.getChildAt(n)).getText().toString());
		// n > 0 keeps an empty asset from passing, and the equal count rules out extra views.
		assertTrue(n > 0 && n == lines.getChildCount());

		AboutActivity about = settingsScreen(R.id.settings_container_other, 3);
		ViewGroup page = (ViewGroup) about.findViewById(android.R.id.content);
		List<String> texts = new ArrayList<String>();
		// Gathers every text on the page so each check holds wherever the layout places that text.
		collect(page, texts);
		assertTrue(texts.toString(), texts.contains(about.getString(R.string.settings_about_name)));
		assertTrue(texts.toString(), texts.contains("版本 1.0"));
		assertTrue(texts.toString(), texts.contains(about.getString(R.string.app_copyright)));
	}

	// Depth-first, with a view's own text before its children's; TextView subclasses such as
	// buttons count as texts.
	private static void collect(View v, List<String> texts) {
		if (v instanceof TextView)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}

	@Test
	public void helpGroupsOpenTheirGlossaries() {
		HelpActivity help = fromMenu(R.id.hint);
		// Each entry is container, row, expected dialog title and string array of glossary items.
		Object[][] rows = { { R.id.settings_container, 0, "GSM系统参数", R.array.help_gsm_system },
				{ R.id.settings_container, 1, "GSM无线参数", R.array.help_gsm_radio },
				{ R.id.settings_container, 2, "GSM服务/邻区列表", R.array.help_gsm_cell },
				{ R.id.settings_container_lte, 0, "LTE系统参数", R.array.help_lte_system },
				{ R.id.settings_container_lte, 1, "LTE服务/邻区列表", R.array.help_lte_cell },
				{ R.id.settings_container_lte_other, 0, "LTE其它   LTE终端状态", R.array.help_lte_other1 },
				{ R.id.settings_container_lte_other, 1, "LTE其它   LTE物理信道", R.array.help_lte_other2 },
				{ R.id.settings_container_lte_other, 2, "LTE其它   LTE数据速率", R.array.help_lte_other3 } };
		for (Object[] row : rows) {
			clickRow(help, (Integer) row[0], (Integer) row[1]);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(row[2], shadowOf(d).getTitle().toString());
			// The dialog lists exactly the array's items in order; each dialog is dismissed before
			// the next row is clicked.
			assertArrayEquals(help.getResources().getStringArray((Integer) row[3]), shadowOf(d).getItems());
			d.dismiss();
		}
	}
}
