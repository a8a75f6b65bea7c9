/*
 * Checks starting and stopping a diagnostic log through the main screen's toolbar: the record
 * button opens a start popup while idle and a status popup while recording. The setup opens the
 * main screen and keeps the toolbar popup's content, and every test taps the record button through
 * `clickRecord`. The first two tests cover the start popup's refusals and the folder and files
 * that a successful start creates. The third stops a recording and reads back the files written
 * into the log folder, then the activity started next.
 */
package com.evrevik.netoptimaster.log;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.dash.TrackPoint;
import com.evrevik.netoptimaster.util.CellRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Log recording from the main screen's toolbar: StartLogPopup and LogStatusView. */
@RunWith(RobolectricTestRunner.class)
public class LogRecordingTest {
	/**
	 * Kept so each test can reach the shadow application, which holds the latest popup window and
	 * the toasts.
	 */
	private Application app;
	private NetOptiMaster main;
	/**
	 * Content of the toolbar popup shown once the main screen opens; the record button and its
	 * icon are read from it.
	 */
	private View toolbar;
	/**
	 * Each log is a folder under this root named after the log, so "drive1" lives in
	 * NetOptiMaster/drive1.
	 */
	private final File root = new File(Environment.getExternalStorageDirectory(), "NetOptiMaster");

	@Before
	public void openMainScreen() throws Exception {
		app = RuntimeEnvironment.getApplication();
		main = openMain();
		// Read right after `openMain`, so the latest popup is still the toolbar rather than a log
		// popup.
		toolbar = shadowOf(app).getLatestPopupWindow().getContentView();
	}

	/** The main screen behind the licence, with its toolbar popup shown (as on return from the log screens). */
	static NetOptiMaster openMain() throws Exception {
		// Granted before the screen opens so that its start-up does not stop at a permission
		// request.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		return MainScreen.open().get();
	}

	/**
	 * Returns whatever popup the tap opened: the start popup while not recording, the status popup
	 * while recording.
	 */
	private View clickRecord() {
		toolbar.findViewById(R.id.record).performClick();
		// Runs the work the click posts to the main looper, so the new popup exists before it is
		// looked up.
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	private int recordIcon() {
		// Compares the resource the icon was built from, so a test can tell the record icon from
		// the stop icon.
		return shadowOf(((ImageView) toolbar.findViewById(R.id.record)).getDrawable()).getCreatedFromResId();
	}

	private void start(View popup, String name, String note) {
		((EditText) popup.findViewById(R.id.logFileNameInput)).setText(name);
		((EditText) popup.findViewById(R.id.logMarkInput)).setText(note);
		// The popup object stays the same across calls, so a refused start can be retried with new
		// input on the same popup.
		popup.findViewById(R.id.startBtn).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startRecordingFromToolbar() throws Exception {
		View popup = clickRecord();
		start(popup, "", "");
		// An empty name is refused with a toast before any folder is checked.
		assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
		// A folder that already exists under the root counts as an existing log of that name.
		new File(root, "old").mkdirs();
		start(popup, "old", "");
		assertEquals("同名日志文件已存在", ShadowToast.getTextOfLatestToast());
		// GPS tracking ticked while the GPS provider is off: refused, popup stays
		((CheckBox) popup.findViewById(R.id.checkbox)).setChecked(true);
		// With the box ticked and the GPS provider off, the start must be refused.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", false);
		start(popup, "drive1", "n");
		assertEquals("请打开GPS，否则无法开始室外打点！", ShadowToast.getTextOfLatestToast());
		// Both checks confirm that the refused start left nothing behind: no recording and no data
		// file.
		assertFalse(main.getDiagLogManager().isRecording());
		assertFalse(new File(root, "drive1/data.qmdl").exists());

		((CheckBox) popup.findViewById(R.id.checkbox)).setChecked(false);
		// Tapping the auto-stop box is expected to turn on the voice-call manager's private
		// `redialOnEnd` flag, which is read here through reflection.
		popup.findViewById(R.id.autoStopLogCheck).performClick();
		Field redial = main.getVoiceCallManager().getClass().getDeclaredField("redialOnEnd");
		redial.setAccessible(true);
		assertTrue(redial.getBoolean(main.getVoiceCallManager()));
		start(popup, "drive1", "first drive");
		// A successful start creates `data.qmdl` in the log's folder, sets the log name, switches
		// the icon to stop and dismisses the popup.
		assertTrue(new File(root, "drive1/data.qmdl").exists());
		assertTrue(main.getDiagLogManager().isRecording());
		assertEquals("drive1", main.getDiagLogManager().getLogName());
		assertEquals(R.drawable.menu_icon_record_stop, recordIcon());
		assertFalse(isShowing(popup));
	}

	@Test
	public void startWithGpsTrackingOpensOutdoorLog() throws Exception {
		View popup = clickRecord();
		((CheckBox) popup.findViewById(R.id.checkbox)).setChecked(true);
		// With GPS enabled, the same ticked box lets the start go through and adds `outdoor.info`
		// beside the data file.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", true);
		start(popup, "walk", "");
		assertTrue(main.getDiagLogManager().isRecording());
		assertTrue(new File(root, "walk/data.qmdl").exists());
		assertTrue(new File(root, "walk/outdoor.info").exists());
		assertEquals(R.drawable.menu_icon_record_stop, recordIcon());
	}

	@Test
	public void stopRecordingWritesTheLogFiles() throws Exception {
		start(clickRecord(), "drive2", "note line");
		// Page 5 is the indoor plan, so this stop is expected to write `indoor.info` and
		// `indoormap.jpg` as well.
		main.getViewPager().setCurrentItem(5); // the indoor plan page
		ShadowLooper.idleMainLooper();
		// One track point and one test result are added so that the two index files have a known
		// row to check.
		main.getMapFragment().getTrackList().add(new TrackPoint(1000L, 10f, 20f));
		main.getNetTestManager().addResult(new CellRecord(1, 1, 2000L, 1024L, 512L, 3.5f));

		// While recording, the record button opens the status popup, and the recording has already
		// stopped by the time it shows.
		View status = clickRecord();
		assertEquals("日志记录完成，是否查看详细日志？", ((TextView) status.findViewById(R.id.log_status)).getText().toString());
		assertFalse(main.getDiagLogManager().isRecording());
		// Confirming the status popup is the step that goes on to the log summary screen.
		status.findViewById(R.id.confirm_logstatus).performClick();
		ShadowLooper.idleMainLooper();

		File dir = new File(root, "drive2");
		List<String> summary = Files.readAllLines(new File(dir, "log_summary.txt").toPath());
		// The summary has ten lines; the third is the end time minus the start time, as with
		// 1714529470000 − 1714529410000 = 60000, and the ninth holds the note.
		assertEquals(10, summary.size());
		assertEquals(Long.parseLong(summary.get(1)) - Long.parseLong(summary.get(0)), Long.parseLong(summary.get(2)));
		assertEquals("note line", summary.get(8));
		// The result row is written as comma-separated fields ending in "\n", whereas the track
		// row below ends in "\r\n".
		assertEquals("1,1,2000,1024,512,3.5\n", new String(Files.readAllBytes(new File(dir, "index_DataCall.csv").toPath())));
		assertEquals("1000,10.0,20.0\r\n", new String(Files.readAllBytes(new File(dir, "indoor.info").toPath())));
		assertTrue(new File(dir, "indoormap.jpg").length() > 0);
		// After the stop, the stored results are cleared and the log name is reset to null.
		assertTrue(main.getNetTestManager().getResults().isEmpty());
		assertNull(main.getDiagLogManager().getLogName());

		// The confirm click opens `LogSummaryMain` for "drive2" with "LogStatusView" as its
		// origin, and closes the main screen.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LogSummaryMain.class.getName(), next.getComponent().getClassName());
		assertEquals("drive2", next.getStringExtra("name"));
		assertEquals("LogStatusView", next.getStringExtra("from"));
		assertTrue(main.isFinishing());
	}

	private static boolean isShowing(View popupContent) {
		// A dismissed popup's root view is detached from its window, so attachment tells whether
		// the popup is still showing.
		return popupContent.getRootView().isAttachedToWindow();
	}
}
