/*
 * Robolectric tests of the log list and the log summary screens on folders under NetOptiMaster on
 * external storage. makeLog builds a log folder holding a data.qmdl of a given size and
 * modification time. openSummary starts the summary and waits for its indexing dialog to close.
 * startedBy takes the next started intent and checks the class it targets. The tests then check
 * list order, the swipe to delete, the summary text, saving the note, the analysis toolbar's
 * routes, and where Back leads.
 */
package com.evrevik.netoptimaster.log;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.CombinedIndexEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The log list (LogList) and the log summary (LogSummaryMain) on log folders made here. */
@RunWith(RobolectricTestRunner.class)
public class LogListTest {
	private final File root = new File(Environment.getExternalStorageDirectory(), "NetOptiMaster");

	/**
	 * The folder's data.qmdl size and modification time feed the list's order and time column and
	 * the summary's size line.
	 */
	private File makeLog(String name, long dataTime, int dataSize) throws Exception {
		File dir = new File(root, name);
		dir.mkdirs();
		File data = new File(dir, "data.qmdl");
		try (FileOutputStream os = new FileOutputStream(data)) {
			os.write(new byte[dataSize]);
		}
		// Set after the stream has closed, so the write cannot change the time again.
		data.setLastModified(dataTime);
		return dir;
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so calls in a row check started
	 * activities in order. No started activity gives a null intent and a NullPointerException.
	 */
	private static Intent startedBy(android.app.Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void touch(View view, int action, float x, float y) {
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void logListFromToolbar() throws Exception {
		// Opens the main screen with its toolbar popup, which the next step reads.
		NetOptiMaster main = LogRecordingTest.openMain();
		makeLog("older", 1_000_000_000_000L, 10);
		makeLog("newer", 1_500_000_000_000L, 10);
		// A folder with no data.qmdl, which the list has to leave out.
		new File(root, "noData").mkdirs();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.analyzeIcon).performClick();
		assertTrue(main.isFinishing());
		LogList list = Robolectric.buildActivity(LogList.class, startedBy(main, LogList.class)).setup().get();
		ShadowLooper.idleMainLooper();

		ListView listView = (ListView) list.findViewById(R.id.listView);
		assertEquals(2, listView.getAdapter().getCount());
		View row0 = listView.getChildAt(0);
		// Rows are ordered by data.qmdl time, newest first.
		assertEquals("newer", ((TextView) row0.findViewById(R.id.reportName)).getText().toString());
		assertEquals("older", ((TextView) listView.getChildAt(1).findViewById(R.id.reportName)).getText().toString());
		String time = ((TextView) row0.findViewById(R.id.reportTime)).getText().toString();
		assertTrue(time, time.matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));

		// tap a row: its summary
		listView.performItemClick(row0, 0, 0);
		Intent summary = startedBy(list, LogSummaryMain.class);
		assertEquals("newer", summary.getStringExtra("name"));
		assertEquals("LogList", summary.getStringExtra("from"));

		// swipe the first row left: its delete part shows; tapping it deletes the log
		float y = row0.getTop() + row0.getHeight() / 2f, right = listView.getWidth() - 5;
		touch(listView, MotionEvent.ACTION_DOWN, right, y);
		// A small move comes first and then a long one, so the list sees the gesture as a
		// horizontal swipe before the finger lifts 200 px to the left.
		touch(listView, MotionEvent.ACTION_MOVE, right - 40, y);
		touch(listView, MotionEvent.ACTION_MOVE, right - 200, y);
		touch(listView, MotionEvent.ACTION_UP, right - 200, y);
		// One second of looper time lets the row's scroll settle.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		int rightWidth = ((SwipeListView) listView).getRightViewWidth();
		assertEquals(rightWidth, row0.getScrollX());
		row0.findViewById(R.id.reportShortCut).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(new File(root, "newer").exists());
		assertEquals(1, listView.getAdapter().getCount());
		// The same row view is scrolled back to 0 once the log is deleted.
		assertEquals(0, row0.getScrollX());

		// menu: the topic list; back: the main screen with Back
		shadowOf(list).clickMenuItem(R.id.topicList);
		startedBy(list, TopicList.class);
		list.onBackPressed();
		assertTrue(startedBy(list, NetOptiMaster.class).getBooleanExtra("Back", false));
		assertTrue(list.isFinishing());
	}

	private LogSummaryMain openSummary(String name, String from) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogSummaryMain.class)
				.putExtra("name", name).putExtra("from", from);
		LogSummaryMain summary = Robolectric.buildActivity(LogSummaryMain.class, intent).setup().get();
		// ProcessLogTask indexes on its own thread, then dismisses the "Indexing" dialog
		Dialog indexing = ShadowDialog.getLatestDialog();
		// Polls up to 100 times at 50 ms, about 5 s, for the indexing thread to dismiss the
		// dialog.
		for (int i = 0; i < 100 && indexing.isShowing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(indexing.isShowing());
		// The focus callback is called directly, and callers read the summary's views only after
		// it has run.
		summary.onWindowFocusChanged(true);
		ShadowLooper.idleMainLooper();
		return summary;
	}

	@Test
	public void logSummaryShowsAndSavesTheNote() throws Exception {
		// 3 × 1024 × 1024 / 2 = 1,572,864 bytes, shown as 1.5 MB.
		File dir = makeLog("drive", 1_500_000_000_000L, 3 * 1024 * 1024 / 2);
		long begin = 1_500_000_000_000L;
		// A duration of 3,723,000 ms is 3723 s, or 1 h 2 min 3 s, which shows as 01:02:03.
		write(new File(dir, "log_summary.txt"), new LogSummaryData(begin, begin + 3_723_000, 3_723_000, "1.2", "Nexus",
				"356938035643809", "460001234567890", "4.4", "marked", "").toString());

		LogSummaryMain summary = openSummary("drive", "LogList");
		String text = ((TextView) summary.findViewById(R.id.summaryText)).getText().toString();
		assertTrue(text, text.contains("测试时长：01:02:03\n日志大小：1.5 MB\n软件版本： V1.2"));
		assertTrue(text, text.contains("手机型号： Nexus\n设备IMEI： 356938035643809\n设备IMSI： 460001234567890\n系统版本： 4.4"));
		assertTrue(text, text.contains("日志备注： marked"));

		((EditText) summary.findViewById(R.id.summaryNoteEdit)).setText("first\nsecond");
		summary.findViewById(R.id.summarySaveButton).performClick();
		assertEquals("更新日志详细说明成功！", ShadowToast.getTextOfLatestToast());
		List<String> lines = Files.readAllLines(new File(dir, "log_summary.txt").toPath());
		assertEquals("first#second", lines.get(9));
		assertEquals("marked", lines.get(8));
		// shown again with its line breaks
		assertEquals("first\nsecond", ((EditText) openSummary("drive", "LogList").findViewById(R.id.summaryNoteEdit)).getText().toString());
	}

	@Test
	public void analysisToolbarOpensTimelineReportsAndMenu() throws Exception {
		File dir = makeLog("drive", 1_500_000_000_000L, 10);
		write(new File(dir, "log_summary.txt"), new LogSummaryData(1, 2, 1, "1", "m", "i", "s", "4", "n", "").toString());
		LogSummaryMain summary = openSummary("drive", "LogList");
		View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

		// LTE serving index (time, pci, earfcn, RSRP, RSRQ, SINR): the timeline's Y ranges fit RSRP and RSRQ, half the span each side
		write(new File(dir, "index_LteServing.csv"), "1500000000000,100,1650,-110,-12,5\n1500000001000,100,1650,-70,-8,9\n");
		bar.findViewById(R.id.logAnaIndoor).performClick();
		Intent timeline = startedBy(summary, CombinedIndexEvent.class);
		assertEquals("drive", timeline.getStringExtra("name"));
		CombinedIndexEvent chart = Robolectric.buildActivity(CombinedIndexEvent.class, timeline).setup().get();
		android.view.ViewGroup chartContent = chart.findViewById(R.id.chart_content);
		// The chart view is added from another thread; this polls up to 500 times at 10 ms for it
		// to appear.
		for (int i = 0; i < 500 && chartContent.getChildCount() == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// The axis ranges sit in the chart view's private renderer field and are read by
		// reflection.
		java.lang.reflect.Field field = chartContent.getChildAt(0).getClass().getDeclaredField("renderer");
		field.setAccessible(true);
		org.a.c.d ranges = (org.a.c.d) field.get(chartContent.getChildAt(0));
		assertEquals("-130.0..-50.0 -14.0..-6.0", ranges.getYAxisMin(0) + ".." + ranges.getYAxisMax(0) + " "
				+ ranges.getYAxisMin(1) + ".." + ranges.getYAxisMax(1));
		// the KPI choice: RSRP unticked and SINR ticked chart RSRQ and SINR
		chart.findViewById(R.id.backButton).performClick();
		AlertDialog kpis = (AlertDialog) ShadowDialog.getLatestDialog();
		View list = kpis.getListView();
		// Measuring and laying out the list creates its rows, so the clicks below can toggle their
		// ticks.
		list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 400, list.getMeasuredHeight()); // its rows take their ticks
		shadowOf(kpis.getListView()).performItemClick(0);
		shadowOf(kpis.getListView()).performItemClick(2);
		kpis.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("●LTE RSRQ ●LTE SINR", ((android.widget.TextView) chart.findViewById(R.id.chartTitle)).getText() + " "
				+ ((android.widget.TextView) chart.findViewById(R.id.chartTitle2)).getText());
		// bandEnabled is static, so these values stay set for any later test in the same process.
		com.evrevik.netoptimaster.util.NetOptiUtils.bandEnabled[0] = true;
		com.evrevik.netoptimaster.util.NetOptiUtils.bandEnabled[2] = false;
		bar.findViewById(R.id.logDataCall).performClick();
		assertEquals("drive", startedBy(summary, ToatalChartAnalysis.class).getStringExtra("name"));

		// no spatial data: the choice dialog warns; picking indoor opens the indoor report
		bar.findViewById(R.id.Outdoor).performClick();
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("该日志未做室内或室外打点分析，是否继续？", shadowOf(choice).getTitle().toString());
		shadowOf(choice).clickOnItem(1);
		assertEquals("drive", startedBy(summary, InDoorReport.class).getStringExtra("name"));
		// outdoor.info only: the outdoor report at once
		write(new File(dir, "outdoor.info"), "1000,39.9,116.3\r\n");
		bar.findViewById(R.id.Outdoor).performClick();
		startedBy(summary, OutDoorReport.class);
		// both: the dialog without the warning
		write(new File(dir, "indoor.info"), "1000,10.0,20.0\r\n");
		bar.findViewById(R.id.Outdoor).performClick();
		choice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("启动空间维度分析：", shadowOf(choice).getTitle().toString());
		shadowOf(choice).clickOnItem(0);
		startedBy(summary, OutDoorReport.class);
		// indoor.info only: the indoor report
		new File(dir, "outdoor.info").delete();
		bar.findViewById(R.id.Outdoor).performClick();
		startedBy(summary, InDoorReport.class);
	}

	@Test
	public void summaryBackReturnsToListOnlyAfterRecording() throws Exception {
		File dir = makeLog("drive", 1_500_000_000_000L, 10);
		write(new File(dir, "log_summary.txt"), new LogSummaryData(1, 2, 1, "1", "m", "i", "s", "4", "n", "").toString());
		// Opened from recording, Back goes to the log list and finishes the summary.
		LogSummaryMain fromRecording = openSummary("drive", "LogStatusView");
		fromRecording.onBackPressed();
		startedBy(fromRecording, LogList.class);
		assertTrue(fromRecording.isFinishing());
		// Opened from the list, Back only finishes the summary and starts nothing.
		LogSummaryMain fromList = openSummary("drive", "LogList");
		fromList.onBackPressed();
		assertNull(shadowOf(fromList).getNextStartedActivity());
		assertTrue(fromList.isFinishing());
	}
}
