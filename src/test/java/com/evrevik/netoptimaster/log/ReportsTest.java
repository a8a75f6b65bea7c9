/*
 * Checks each log report the way a user reaches it: the log list, the log's summary, the summary
 * popup's report button, the report menu and one menu item. `makeLog` creates one log folder with
 * a data file and a summary. Each test writes index files into that folder before it opens a
 * report, so the report reads them on creation. The helpers read the numbers back from a report's
 * table rows and text views, and read the charts through reflection on the chart view's private
 * fields. A test that writes an index a second time opens the report again so that it reads the
 * new content.
 */
package com.evrevik.netoptimaster.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The log reports, each opened as the app opens it: LogList, the log's row, the log summary, the
 * summary's report button (its popup), the report menu ToatalChartAnalysis and the menu item. The index files
 * are written here in the formats FileDataLoader reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	/**
	 * Name of the log folder, and the name every report intent is expected to carry.
	 */
	static final String LOG = "20240501_101010";
	private File dir;

	@Before
	public void makeLog() throws Exception {
		dir = new File(Environment.getExternalStorageDirectory(), "NetOptiMaster/" + LOG);
		dir.mkdirs();
		// An empty data file is enough for the log to be listed.
		new File(dir, "data.qmdl").createNewFile();
		// Ten summary lines, the last one empty; the third is the end time minus the start time:
		// 1714529470000 − 1714529410000 = 60000.
		write("log_summary.txt", "1714529410000", "1714529470000", "60000", "1.0", "Pixel", "860000000000001",
				"460000000000001", "14", "test", "");
	}

	private void write(String name, String... lines) throws Exception {
		// Each line gets its own "\n", and the file is replaced on every call, so a second write
		// swaps in the whole index.
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8")) {
			for (String line : lines)
				w.write(line + "\n");
		}
	}

	/** LogList → the log's row → LogSummaryMain → the popup's report button → the report menu. */
	private ToatalChartAnalysis openMenu() {
		LogList list = Robolectric.buildActivity(LogList.class).setup().get();
		// Row 0 is the log made in `makeLog`; tapping it only records the summary intent, so the
		// summary activity is built from that intent.
		shadowOf((SwipeListView) list.findViewById(R.id.listView)).performItemClick(0);
		Intent summaryIntent = shadowOf(list).getNextStartedActivity();
		LogSummaryMain summary = Robolectric.buildActivity(LogSummaryMain.class, summaryIntent).setup()
				.windowFocusChanged(true).get();
		ShadowLooper.idleMainLooper();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.logDataCall).performClick();
		Intent menuIntent = shadowOf(summary).getNextStartedActivity();
		assertEquals(ToatalChartAnalysis.class.getName(), menuIntent.getComponent().getClassName());
		return Robolectric.buildActivity(ToatalChartAnalysis.class, menuIntent).setup().get();
	}

	/** Taps a menu item and returns the intent it starts, checked to carry the log's name. */
	private Intent tapItem(ToatalChartAnalysis menu, int item) {
		// Each menu row is tagged with its position as an `Integer`, so `findViewWithTag` picks
		// item n without knowing the row layout.
		menu.findViewById(R.id.listView).findViewWithTag(Integer.valueOf(item)).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(LOG, intent.getStringExtra("name"));
		return intent;
	}

	private <T extends Activity> T openReport(int item, Class<T> report) {
		Intent intent = tapItem(openMenu(), item);
		assertEquals(report.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(report, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static String row(Activity a, int id) {
		TwoKVTblRowCtrl row = (TwoKVTblRowCtrl) a.findViewById(id);
		// Joins the row's two cells as "left | right"; an empty cell leaves a trailing "| ".
		return row.getText(0) + " | " + row.getText(1);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What a chart stand-in holds, read from the chart view in a container. */
	private static Object chart(Activity a, int container, String field) throws Exception {
		// The chart view is taken as the container's first child.
		View view = ((ViewGroup) a.findViewById(container)).getChildAt(0);
		// `getDeclaredField` looks only at the view's own class, so the field must be declared on
		// that exact class.
		Field f = view.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(view);
	}

	private static String series(Activity a, int container) throws Exception {
		org.a.b.d data = (org.a.b.d) chart(a, container, "dataset");
		org.a.c.b renderer = (org.a.c.b) chart(a, container, "renderer");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.getSeriesCount(); i++) {
			org.a.b.e s = data.getSeriesAt(i);
			// The colour is printed as #RRGGBB with alpha masked off by `& 0xFFFFFF`, so an opaque
			// purple prints as #A020F0.
			sb.append(s.getTitle()).append(String.format("#%06X", renderer.getSeriesRendererAt(i).getColor() & 0xFFFFFF))
					.append(":");
			for (int k = 0; k < s.getItemCount(); k++)
				sb.append(" ").append(fmt(s.getX(k))).append("=").append(fmt(s.getY(k)));
			// Each series ends with ";", giving "title#colour: x=y x=y;" per series.
			sb.append(";");
		}
		return sb.toString();
	}

	private static String fmt(double v) {
		// Whole values drop the ".0", so 256.0 prints as "256", while 303.2 keeps its decimal.
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	@Test
	public void menuOpensEachReportForTheOpenedLog() {
		ToatalChartAnalysis menu = openMenu();
		// The array order matches the menu positions 0 to 8 that `openReport` is called with in
		// the other tests.
		Class<?>[] reports = { DataCallReport.class, PingReport.class, CsfbReport.class, VolteReport.class,
				VoiceCallReport.class, com.evrevik.netoptimaster.chart.InDoorReportPie.class,
				com.evrevik.netoptimaster.chart.InDoorReportBar.class, AttachReport.class, RrcReport.class };
		for (int i = 0; i < reports.length; i++)
			assertEquals(reports[i].getName(), tapItem(menu, i).getComponent().getClassName());
	}

	@Test
	public void dataCallReportPerDirection() throws Exception {
		// testId, direction (0 up, 1 down), time ms, file size, bytes so far, rate KB/s
		write("index_DataCall.csv",
				"1,0,1000,1048576,262144,256.0",
				"1,0,2000,1048576,786432,512.0",
				"1,0,3000,1048576,1048576,256.0",
				"3,1,20000,2097152,1048576,1024.0",
				"3,1,21000,2097152,2097152,1024.0",
				"2,0,10000,1048576,131072,300.0",
				"2,0,12000,1048576,524288,192.0");
		// Upload (direction 0) covers runs 1 and 2: 1048576 + 524288 bytes = 1.5MB, over 2000 +
		// 2000 ms = 4 s.
		DataCallReport report = openReport(0, DataCallReport.class);
		assertEquals("1.5MB | 00:00:04", row(report, R.id.throughputRow));
		// The peak is 512 and the low is 192; the average is (256+512+256+300+192)/5 = 303.2, and
		// the chart plots these five rates in order.
		assertEquals("512.0KB/S | 192.0KB/S", row(report, R.id.speedRow));
		assertEquals("303.2KB/S | ", row(report, R.id.averageSpeedRow));
		assertEquals("#A020F0: 1=256 2=512 3=256 4=300 5=192;", series(report, R.id.chart_container));

		((Spinner) report.findViewById(R.id.filterDirSpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// Download is run 3 alone: 2097152 bytes = 2.0MB over 21000 − 20000 ms = 1 s.
		assertEquals("2.0MB | 00:00:01", row(report, R.id.throughputRow));
		assertEquals("1024.0KB/S | 1024.0KB/S", row(report, R.id.speedRow));
		assertEquals("1024.0KB/S | ", row(report, R.id.averageSpeedRow));
		assertEquals("#A020F0: 1=1024 2=1024;", series(report, R.id.chart_container));

		// the peak opens the second run; no download at all
		write("index_DataCall.csv", "1,0,1000,1048576,262144,256.0", "2,0,2000,1048576,524288,600.0",
				"2,0,3000,1048576,1048576,100.0");
		report = openReport(0, DataCallReport.class);
		// The peak of 600 and the low of 100 both come from run 2, the second run.
		assertEquals("600.0KB/S | 100.0KB/S", row(report, R.id.speedRow));
		((Spinner) report.findViewById(R.id.filterDirSpinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		// With no download rows, the average shows as 0.0.
		assertEquals("0.0KB/S | ", row(report, R.id.averageSpeedRow));
	}

	@Test
	public void pingReportShowsTheStoredResults() throws Exception {
		String ping = "测试时间：2024-05-01 10:11:12\nIP地址：127.0.0.1\n包长度：64\n次数：4\n\n测试结果：\n"
				+ "4 packets transmitted, 4 received, 0% packet loss\n-------------------\n\n";
		String file = ping + ping.replace("10:11:12", "10:20:00");
		write("ping.txt", file.substring(0, file.length() - 1));
		PingReport report = openReport(1, PingReport.class);
		assertEquals(file, text(report, R.id.reportView));
	}

	@Test
	public void csfbReportCallingAndCalledApart() throws Exception {
		// call type (0 calling, 1 called), dial/setup/alert/answer status, release cause; then the times
		// dial, setup, send, ring, answer, release, disconnect
		write("index_VoiceCall.csv",
				"0,1,1,1,1,16,1000,1300,1800,1500,5000,65000,66000",
				"0,1,1,1,1,16,100000,100500,101200,100900,104000,124000,125000",
				"0,1,0,0,0,41,200000,0,0,0,0,0,0",
				"1,1,1,1,1,16,300000,300400,300600,300500,302000,312000,313000");
		// Calls of type 0 come first; two of the three set up, so 2/3 = 66.7%, while the failed
		// call with zero times is left out of the delays.
		CsfbReport report = openReport(2, CsfbReport.class);
		assertEquals("主叫CSFB建立时延", text(report, R.id.summaryText1));
		assertEquals("2/3 | 66.7%", row(report, R.id.signalRow));
		// The first calling row gives setup − dial = 1300 − 1000 = 300 and the second gives 500,
		// so the average is 400 and the maximum 500, as in series ①.
		assertEquals("400.0 ms | 500.0 ms", row(report, R.id.callRow));
		assertEquals("40000.0 ms | 60000.0 ms", row(report, R.id.answerRow));
		// Series ② is 1800 − 1000 = 800, and series ③ is 1800 − 1500 = 300, the field after setup
		// minus the one after it.
		assertEquals("①#A020F0: 1=300 2=500;②#FF0000: 1=800 2=1200;③#FF00FF: 1=300 2=300;",
				series(report, R.id.chart_container1));
		// Series ④ is 65000 − 5000 = 60000 and 124000 − 104000 = 20000, which gives the 40000
		// average and 60000 maximum in `answerRow`.
		assertEquals("④#A020F0: 1=60000 2=20000;", series(report, R.id.chart_container2));

		// Navigation item 1 switches the report to called calls, where the single row gives 400,
		// 600, 100 and 10000 ms.
		report.getActionBar().setSelectedNavigationItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals("被叫CSFB建立时延", text(report, R.id.summaryText1));
		assertEquals("1/1 | 100.0%", row(report, R.id.signalRow));
		assertEquals("400.0 ms | 400.0 ms", row(report, R.id.callRow));
		assertEquals("10000.0 ms | 10000.0 ms", row(report, R.id.answerRow));
		assertEquals("①#A020F0: 1=400;②#FF0000: 1=600;③#FF00FF: 1=100;", series(report, R.id.chart_container1));
	}

	@Test
	public void voiceCallReportCountsAndCauses() throws Exception {
		write("index_VoiceCall.csv",
				"0,1,1,1,1,16,1000,1400,1500,1600,2000,30000,30100",
				"0,1,1,1,1,16,40000,40600,40700,40800,41000,70000,70100",
				"0,1,1,1,1,31,80000,80500,80600,80700,81000,90000,90100",
				"0,1,1,1,1,200,100000,100500,100600,100700,101000,110000,110100",
				"0,1,1,0,0,17,120000,120300,0,0,0,125000,125100",
				"0,1,1,0,0,17,130000,130300,0,0,0,135000,135100",
				"0,1,0,0,0,999,140000,0,0,0,0,141000,141100",
				"1,1,1,1,1,16,150000,150900,151000,151100,152000,160000,160100");
		VoiceCallReport report = openReport(4, VoiceCallReport.class);
		// Seven calls are of type 0; setup delays are averaged over the four with all statuses 1:
		// (400+600+500+500)/4 = 500.
		assertEquals("7 | 500.0ms", row(report, R.id.voicecall_stat_row));
		// Four of the seven connect: 4/7 = 57.1%.
		assertEquals("4 | 57.1%", row(report, R.id.voicecall_rate_row));
		// Of those four, two end with causes 31 and 200 rather than 16, so 2/4 = 50.0%.
		assertEquals("2 | 50.0%", row(report, R.id.voicecall_drop_row));
		// failed calls per cause: 17 twice, the unknown 999 as "other"
		String detail = text(report, R.id.voicecall_instability_detail);
		assertTrue(detail, detail.contains("2个(66.7%) ~ 17:User busy\r\n"));
		assertTrue(detail, detail.contains("1个(33.3%) ~ Other unkown errors\r\n"));
		// Two lines show that the two cause-17 failures are grouped into a single line.
		assertEquals(2, detail.split("\r\n").length);
		// The unknown cause is plotted under code -1.
		assertBars(report, R.id.voicecall_layout_chart, "CODE 17=2", "CODE -1=1");

		((Spinner) report.findViewById(R.id.voicecall_bottom_spinner)).setSelection(1);
		ShadowLooper.idleMainLooper();
		detail = text(report, R.id.voicecall_instability_detail);
		assertTrue(detail, detail.contains("1个(50.0%) ~ 31:Normal, unspecified\r\n"));
		assertTrue(detail, detail.contains("1个(50.0%) ~ Other unkown errors\r\n"));
		assertBars(report, R.id.voicecall_layout_chart, "CODE 31=1", "CODE -1=1");
	}

	/** The bars of a ChartViewFactory chart: each x text label with its bar's height, in any order. */
	private static void assertBars(Activity a, int container, String... bars) throws Exception {
		// Bars are matched through the renderer's x text labels, keyed by each item's x value, and
		// compared as a set, so bar order does not matter.
		org.a.b.e s = ((org.a.b.d) chart(a, container, "dataset")).getSeriesAt(0);
		java.util.Map<Double, String> labels = ((org.a.c.d) chart(a, container, "renderer")).getXTextLabels();
		java.util.Set<String> shown = new java.util.HashSet<String>();
		for (int k = 0; k < s.getItemCount(); k++)
			shown.add(labels.get(s.getX(k)) + "=" + fmt(s.getY(k)));
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList(bars)), shown);
	}

	@Test
	public void volteReportPerSession() throws Exception {
		// type, start, set up (0 = never), release, lost, received, avg/max jitter, avg/max frame delay, cause
		write("index_SipCall.csv",
				"0,1000,1300,60000,5,95,20,40,30,60,16",
				"0,100000,100500,160000,0,200,10,25,20,45,16",
				"0,200000,0,200000,0,0,0,0,0,0,41");
		VolteReport report = openReport(3, VolteReport.class);
		// Three sessions, of which two have a setup time; the third's 0 means it never set up.
		assertEquals("3 | 2", row(report, R.id.volte_play_attempt_row));
		// 2/3 = 66.7%, and the delay is (300 + 500)/2 = 400 ms.
		assertEquals("66.7% | 400.0 ms", row(report, R.id.volte_play_success_row));
		// Columns: index, setup delay, loss 5/(5+95) = 5.0%, jitter avg/max, frame delay avg/max.
		assertEquals("1 300 5.0% 20/40 30/60", tableRow(report, 0));
		assertEquals("2 500 0.0% 10/25 20/45", tableRow(report, 1));
		// The third row's delay is left unchecked; with zero lost and zero received, the loss
		// shows as 0.0%.
		assertTrue(tableRow(report, 2).endsWith(" 0.0% 0/0 0/0")); // nothing lost or received
		assertTrue(series(report, R.id.volte_play_chart_container).startsWith("时延(ms)#A020F0: 1=300 2=500 3="));

		// Chart buttons 3 and 4 redraw the same container with loss rate, then avg and max jitter.
		report.findViewById(R.id.volte_chart_btn_3).performClick();
		assertEquals("丢包率#A020F0: 1=5 2=0 3=0;", series(report, R.id.volte_play_chart_container));
		report.findViewById(R.id.volte_chart_btn_4).performClick();
		assertEquals("Avg Jitter#A020F0: 1=20 2=10 3=0;Max Jitter#FF0000: 1=40 2=25 3=0;",
				series(report, R.id.volte_play_chart_container));
	}

	private static String tableRow(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.volte_play_list);
		// The row view is built straight from the adapter, so the check does not rely on the list
		// having laid out its children.
		View row = list.getAdapter().getView(position, null, list);
		int[] cols = { R.id.volte_col1, R.id.volte_col2, R.id.volte_col3, R.id.volte_col4, R.id.volte_col5 };
		StringBuilder sb = new StringBuilder();
		for (int id : cols)
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
		return sb.toString();
	}

	@Test
	public void attachReportRatesAndPie() throws Exception {
		write("index_attach.csv", "1000,1200,1", "5000,5400,1", "9000,9900,0", "12000,12300,1");
		// Three of four attaches succeed (75%); the delay averages only those: (200+400+300)/3 =
		// 300 ms.
		AttachReport report = openReport(7, AttachReport.class);
		assertEquals("4.0 | 3.0", row(report, R.id.attachCountRow));
		assertEquals("75.0% | 300.0ms", row(report, R.id.attachRateRow));
		assertEquals("成功率：  75.0%", text(report, R.id.txvAttachSuccessRate));
		assertEquals("失败率：  25.0%", text(report, R.id.txvAttachFailRate));
		// The pie has one success slice of 3 and one failure slice of 1.
		assertEquals("成功率=3#FF0000 失败率=1#FF00FF", slices(report, R.id.linAttachDraw));
		// no attach succeeded
		write("index_attach.csv", "1000,1200,0");
		report = openReport(7, AttachReport.class);
		// With no success, both the rate and the delay show as zero.
		assertEquals("0.0% | 0.0ms", row(report, R.id.attachRateRow));
	}

	@Test
	public void rrcReportDelays() throws Exception {
		write("index_rrc.csv", "1000,1250,1", "2000,2400,1", "3000,3000,0", "4000,4150,1");
		RrcReport report = openReport(8, RrcReport.class);
		// Status 1 is success: four attempts, three succeeded, with delays 250, 400 and 150.
		assertEquals("4 | 3", row(report, R.id.signalQualRow));
		assertEquals("400.0ms | 150.0ms", row(report, R.id.signalLevRow));
		// The average is 800/3 and is built with Java's double-to-string, so the expected text
		// matches exactly.
		assertEquals(800.0 / 3 + "ms | ", row(report, R.id.rssiRow));
		assertEquals("测试次数#A020F0: 1=250 2=400 3=150;", series(report, R.id.chart));
		// every attempt failed: the counts, and the delay range as the layout has it
		write("index_rrc.csv", "5000,5300,0", "6000,6900,2");
		report = openReport(8, RrcReport.class);
		// Status 2 is not counted as a success, so the count is 0 and the delay cells stay empty.
		assertEquals("2 | 0", row(report, R.id.signalQualRow));
		assertEquals(" | ", row(report, R.id.signalLevRow));
		assertEquals(" | ", row(report, R.id.rssiRow));
	}

	/** Pie slices: name=value#colour. */
	private static String slices(Activity a, int container) throws Exception {
		// The pie's values are read from its "categories" field, one item per slice.
		org.a.b.a_2 cats = (org.a.b.a_2) chart(a, container, "categories");
		org.a.c.b renderer = (org.a.c.b) chart(a, container, "renderer");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cats.getItemCount(); i++)
			sb.append(i > 0 ? " " : "").append(cats.getCategory(i)).append("=").append(fmt(cats.getValue(i)))
					.append(String.format("#%06X", renderer.getSeriesRendererAt(i).getColor() & 0xFFFFFF));
		return sb.toString();
	}

	@Test
	public void reportsOnEmptyIndexFiles() throws Exception {
		// empty voice-call and RRC indexes, no attach index at all
		write("index_VoiceCall.csv");
		write("index_rrc.csv");
		VoiceCallReport voice = openReport(4, VoiceCallReport.class);
		assertEquals(0, ((ViewGroup) voice.findViewById(R.id.voicecall_layout_chart)).getChildCount());
		// An empty voice index draws no chart, and the empty view stays invisible rather than
		// shown.
		assertEquals(View.INVISIBLE, voice.findViewById(R.id.voicecall_empty).getVisibility());
		openReport(8, RrcReport.class);
		// An empty RRC index leads to a toast, and the attach report likewise toasts when its file
		// is absent.
		assertEquals("没有RRC测试数据！", ShadowToast.getTextOfLatestToast());
		// no call of the chosen breakdown, and no VoLTE session
		write("index_VoiceCall.csv", "1,1,1,1,1,16,150000,150900,151000,151100,152000,160000,160100");
		// Only a called call is present, so the calling breakdown reports zeros throughout.
		voice = openReport(4, VoiceCallReport.class);
		assertEquals("0 | 0.0ms 0 | 0.0% 0 | 0.0%", row(voice, R.id.voicecall_stat_row) + " " + row(voice, R.id.voicecall_rate_row) + " "
				+ row(voice, R.id.voicecall_drop_row));
		CsfbReport csfb = openReport(2, CsfbReport.class);
		assertEquals("0/0 | 0.0% 0.0 ms | 0.0 ms", row(csfb, R.id.signalRow) + " " + row(csfb, R.id.callRow));
		write("index_SipCall.csv");
		// An empty SIP index gives a 0.0% success rate and a zero delay.
		assertEquals("0.0% | 0.0 ms", row(openReport(3, VolteReport.class), R.id.volte_play_success_row));
		openReport(7, AttachReport.class);
		assertEquals("没有Attach测试数据！", ShadowToast.getTextOfLatestToast());
	}

	// LTE serving index: time, pci, earfcn, RSRP, RSRQ, SINR, longitude, latitude (the last row has no position)
	private void writeServing() throws Exception {
		write("index_LteServing.csv",
				"1000,100,1650,-112,-12,5,116.3,39.9",
				"2000,100,1650,-95,-10,8,116.3,39.9",
				"3000,100,1650,-85,-9,12,116.3,39.9",
				"4000,100,1650,-85,-9,12,116.3,39.9",
				"5000,100,1650,-70,-7,22,0,0");
		// RxQualFull values for the four-band breakdown at spinner position 8.
		write("index_GsmRxQualFull.csv", "1000,0", "2000,1", "3000,3", "4000,7");
	}

	@Test
	public void barReportSharesPerBand() throws Exception {
		writeServing();
		com.evrevik.netoptimaster.chart.InDoorReportBar report = openReport(6,
				com.evrevik.netoptimaster.chart.InDoorReportBar.class);
		// RSRP −112, −95, −85, −85 and −70 give a max of −70, a min of −112 and a mean of −447/5 =
		// −89.4.
		assertEquals("最大值:-70.00  最小值:-112.00  平均值:-89.40", text(report, R.id.stats1));
		// Only −112 falls in −140 to −105, so 1 of 5 = 20%; the two −85 points make up band 4's
		// 40%.
		assertEquals("(2)  1个信号点(20.00%)     ~    -140.0 ~ -105.0", text(report, R.id.bucket2));
		assertEquals("(4)  2个信号点(40.00%)     ~    -90.0 ~ -80.0", text(report, R.id.bucket4));
		assertEquals("(6)  0个信号点(0.00%)     ~    -40.0 ~ Infinity", text(report, R.id.bucket6));
		assertBars(report, R.id.chart, "(1)=0", "(2)=1", "(3)=1", "(4)=2", "(5)=1", "(6)=0");

		// RxQualFull has four bands
		((Spinner) report.findViewById(R.id.spinner1)).setSelection(8);
		ShadowLooper.idleMainLooper();
		// RxQual 0 and 1 fall below 2 (2 of 4 = 50%), 3 falls in 2 to 4, and 7 falls above 6.
		assertEquals("(1)  2个信号点(50.00%)     ~    -Infinity ~ 2.0", text(report, R.id.bucket1));
		// With only four bands, band 5 is hidden.
		assertEquals(View.GONE, report.findViewById(R.id.bucket5).getVisibility());
		assertBars(report, R.id.chart, "(1)=2", "(2)=1", "(3)=0", "(4)=1");
		// RxQualSub has no index file
		((Spinner) report.findViewById(R.id.spinner1)).setSelection(9);
		ShadowLooper.idleMainLooper();
		// A missing index gives zero stats and empty bands rather than an error.
		assertEquals("最大值:0.00  最小值:0.00  平均值:0.00 (1)  0个信号点(0.00%)     ~    -Infinity ~ 2.0",
				text(report, R.id.stats1) + " " + text(report, R.id.bucket1));
	}

	@Test
	public void pieReportSharesPerBandInItsColour() throws Exception {
		writeServing();
		com.evrevik.netoptimaster.chart.InDoorReportPie report = openReport(5,
				com.evrevik.netoptimaster.chart.InDoorReportPie.class);
		TextView band2 = (TextView) report.findViewById(R.id.pieBucket2);
		assertEquals("1个信号点(20.00%)  ~  -140.0 ~ -105.0", band2.getText().toString());
		// A band's text background uses its pie slice's colour, magenta for band 2.
		assertEquals(Color.MAGENTA, ((ColorDrawable) band2.getBackground()).getColor());
		assertEquals("-Infinity ~ -140.0=0#FF0000 -140.0 ~ -105.0=1#FF00FF -105.0 ~ -90.0=1#CDCD00 "
				+ "-90.0 ~ -80.0=2#00FFFF -80.0 ~ -40.0=1#1E90FF -40.0 ~ Infinity=0#00FF00", slices(report, R.id.pieChart));

		((Spinner) report.findViewById(R.id.spinner1)).setSelection(8);
		ShadowLooper.idleMainLooper();
		assertEquals("-Infinity ~ 2.0=2#FF0000 2.0 ~ 4.0=1#FF00FF 4.0 ~ 6.0=0#CDCD00 6.0 ~ Infinity=1#00FFFF",
				slices(report, R.id.pieChart));
		// RxQualSub has no index file
		((Spinner) report.findViewById(R.id.spinner1)).setSelection(9);
		ShadowLooper.idleMainLooper();
		assertEquals("最大值:0.00  最小值:0.00  平均值:0.00 0个信号点(0.00%)  ~  -Infinity ~ 2.0",
				text(report, R.id.stats1) + " " + text(report, R.id.pieBucket1));
	}
}
