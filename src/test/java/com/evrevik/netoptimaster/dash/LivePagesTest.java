package com.evrevik.netoptimaster.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartPopup;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live pages of the main screen (GSM, WCDMA, LTE, LTE UE, L3 log) and the live chart popup,
 * fed by the libmdiag stand-in replaying a file of modem reports.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {
	private NetOptiMaster activity;
	/** The replay file, a named pipe: the modem's reports reach the monitor as the test writes them. */
	private FileOutputStream modem;

	/** Names the replay (a named pipe) and opens the main screen behind the licence on the given page. */
	private void start(int page) throws Exception {
		File replay = new File(System.getProperty("java.io.tmpdir"), "replay-" + System.nanoTime());
		assertEquals(0, new ProcessBuilder("mkfifo", replay.getPath()).start().waitFor());
		replay.deleteOnExit();
		System.setProperty("mdiag.replay", replay.getPath());
		activity = MainScreen.open().get();
		activity.getActionBar().getTabAt(page).select();
		ShadowLooper.idleMainLooper();
		// the service connected and started the monitor, which opens the replay
		long end = System.currentTimeMillis() + 30000;
		while (!loopRunning() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(loopRunning());
		modem = new FileOutputStream(replay);
	}

	private static boolean loopRunning() throws Exception {
		Field running = DiagMonitor.class.getDeclaredField("loopRunning");
		running.setAccessible(true);
		return running.getBoolean(null);
	}

	/** Hands reports to the replaying monitor. */
	private void send(String... reports) throws Exception {
		modem.write((String.join("\n", reports) + "\n").getBytes("UTF-8"));
		modem.flush();
	}

	/** Ends the replay and delivers its reports on the main thread. */
	private void endReplay() throws Exception {
		modem.close();
		long end = System.currentTimeMillis() + 30000;
		while (loopRunning() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		ShadowLooper.idleMainLooper();
	}

	@After
	public void stopReplay() throws Exception {
		if (modem != null)
			endReplay();
	}

	private String[] row(int id) {
		TwoKVTblRowCtrl row = (TwoKVTblRowCtrl) activity.findViewById(id);
		return new String[] { row.getText(0), row.getText(1) };
	}

	private static void assertRow(String[] row, String left, String right) {
		assertEquals(left, row[0]);
		assertEquals(right, row[1]);
	}

	/** The texts of one list row as shown, by the ids of its column views (a text, or a bar holding one). */
	private static List<String> listRow(ListView list, int position, int... ids) {
		View view = list.getAdapter().getView(position, null, list);
		List<String> texts = new ArrayList<String>();
		for (int id : ids) {
			View col = view.findViewById(id);
			for (int i = 0; !(col instanceof TextView); i++)
				col = ((ViewGroup) view.findViewById(id)).getChildAt(i);
			texts.add(((TextView) col).getText().toString());
		}
		return texts;
	}

	@Test
	public void gsmPageShowsServingCellAndNeighboursAndGoesInvalidWithoutReports() throws Exception {
		start(0);
		send("GsmSurroundingCellInfo 60,62,70 900,900,900 -70,-77,-80 3,1,2 5,5,6",
				"GsmStatusInfo arfcn=60 bcc=3 ncc=5 cellId=12345 laiCell=460/00/4567 dcc=1 channelType=Full channelMode=SPEECH"
						+ " timeSlot=2 cipheringAlgorithm=A5/1 subChannelNumber=0 maio=1 freqList=60/62 hoppingSequenceNumber=7"
						+ " rxLevFull=40 rxLevSub=38 rxQualFull=1 rxQualSub=2 rl_timout_cur=20 rl_timeout_max=32 txPowerLevel=5 ta=3 dtx=1",
				"GsmNeibourghCellInfo 60,62,70 40,33,30 30,22,20 32,20,18");
		endReplay();
		assertRow(row(R.id.gsm_dash_mcc_mnc_row), "460", "00");
		assertRow(row(R.id.gsm_dash_lac_ci_row), "4567/11d7", "12345/3039");
		assertRow(row(R.id.gsm_dash_bsic_band_row), "5-3(43)", "GSM900");
		assertRow(row(R.id.gsm_dash_ch_type_row), "TCH/F\n", "SPEECH\n");
		assertRow(row(R.id.gsm_dash_rxlev_row), "-70.5dBm", "-72.5dBm");
		assertRow(row(R.id.gsm_dash_txp_ta_row), "33.0dBm", "3");
		ListView list = (ListView) activity.findViewById(R.id.gsm_dash_nccell_list);
		int[] cols = { R.id.col3_1_id, R.id.col3_2_id, R.id.col3_3_id, R.id.col3_4_id, R.id.col3_5_id, R.id.col3_6_id };
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(List.of("SrvCell", "60", "5-3(43)", "-70.5", "30", "32"), listRow(list, 0, cols));
		assertEquals(List.of("NCell-1", "62", "5-1(41)", "-77.5", "22", "20"), listRow(list, 1, cols));
		assertEquals(List.of("NCell-2", "70", "6-2(50)", "-80.5", "20", "18"), listRow(list, 2, cols));

		// the staleness ticks run every 30 s: the report of this window keeps the values, a window without one clears them
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertRow(row(R.id.gsm_dash_rxlev_row), "-70.5dBm", "-72.5dBm");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertRow(row(R.id.gsm_dash_rxlev_row), " - ", " - ");
		assertRow(row(R.id.gsm_dash_txp_ta_row), " - ", " - ");
		assertEquals(0, list.getAdapter().getCount());
		// the system values stay
		assertRow(row(R.id.gsm_dash_mcc_mnc_row), "460", "00");
	}

	@Test
	public void wcdmaPageShowsSystemInfoUeStatusAndNeighbourRows() throws Exception {
		// cell id and URA are bit strings, least significant bit first: RNC 5, CI 3; URA 6
		String cellId = new StringBuilder(Integer.toBinaryString(0x50003)).reverse().toString();
		start(1);
		send("WcdmaSystemInfo mcc=460 mnc=01 cellId=" + cellId + " uraId=011 lacId=4321 racId=5 psc=21 networkOpMode=II"
				+ " serviceType=3 ulChannel=9763 dlChannel=10713 txPower=24 maxTxPower=24 preambleTx=3 maxPreambleTx=8"
				+ " ueCamped=true callAccess=allowed cellBarred=false",
				"WcdmaUeStatus rrcState=3 mmState=IDLE sduDlStat=2048 sduUlStat=1024",
				"WcdmaNeighborSet 10713 37,45",
				"WcdmaNeibourghCellInfo 21,37 10713,10713 40,30 50,40",
				"WcdmaMeasuredList 21,99,37 40,20,30 50,30,40",
				"WcdmaMeasuredList 21,99,37 40,20,30 50,30,40");
		endReplay();
		assertRow(row(R.id.mcc_mnc_row), "460", "01");
		assertRow(row(R.id.lac_cid_row), "4321", "3");
		assertRow(row(R.id.rnc_id_row), "5", "true");
		assertRow(row(R.id.rac_ura_row), "5", "6");
		assertRow(row(R.id.netop_mode_row), "II", "CS+PS");
		assertRow(row(R.id.channel_row), "9763", "10713");
		assertRow(row(R.id.rrc_state_row), "CELL_DCH", "IDLE");
		assertRow(row(R.id.rlc_row), "2.00", "1.00");

		// active set first, then the listed (monitored) neighbours, then the detected ones
		ListView list = (ListView) activity.findViewById(R.id.wcdma_neibors_listview);
		int[] cols = { R.id.col_1, R.id.col_2, R.id.col_3, R.id.col_4, R.id.col_5 };
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(List.of("AS", "10713", "21", "-4.0", "-65"), listRow(list, 0, cols));
		assertEquals(List.of("MN-1", "10713", "37", "-9.0", "-75"), listRow(list, 1, cols));
		assertEquals(List.of("DN-1", "10713", "99", "-14.0", "-85"), listRow(list, 2, cols));

		// the RLC row is cleared 4 s after the last UE status
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertRow(row(R.id.rlc_row), " - ", " - ");
	}

	@Test
	public void ltePageShowsServingCellSystemInfoAndSixStrongestNeighbours() throws Exception {
		start(2);
		send("LteSystemInfo mcc=460 mnc=0 tac=4660 ci=12345678 freqBandIndicator=3 dlFreq=1650 upFreq=19650 dlBandwith=20MHz ulBandwith=20MHz",
				"LteNeibourghCellInfo 1650 100,101,102,103,104 -70,-90,-85,-100,-95 -8,-11,-10,-13,-12",
				"LteNeibourghCellInfo 1650 105,106,107,108 -80,-99,-97,-98 -9,-12,-12,-12",
				"LteServingInfo e_arfcn=1650 pci=100 rsrp0=-85.5 rsrp1=-88 rsrp=-85.5 rsrq=-9.5 sinr0=12 sinr1=14.5",
				"LteNeibourghCellInfo 1650 109 -60 -7");
		endReplay();
		assertRow(row(R.id.mccMncRow), "460", "00");
		assertRow(row(R.id.tacEciRow), "4660", "48225-78");
		assertRow(row(R.id.pciBandRow), "100", "3");
		assertRow(row(R.id.earfcnDuplexRow), "1650", "FDD");
		assertEquals("14.5", row(R.id.sinrRssiRow)[0]);
		assertRow(row(R.id.rsrpRsrqRow), "-85.50", "-9.50");
		assertRow(row(R.id.frequencyRow), "1850.0MHZ", "1755.0MHZ");

		// serving cell first, then at most six neighbours by descending RSRP, the serving cell not among them
		ListView list = (ListView) activity.findViewById(R.id.Lte_Neb_list);
		int[] cols = { R.id.nbList_modeNeiber, R.id.nbList_earfcn, R.id.nbList_band, R.id.nbList_pci, R.id.nbList_rsrp };
		assertEquals(7, list.getAdapter().getCount());
		assertEquals(List.of("SrvCell", "1650", "3", "100", "-85.50"), listRow(list, 0, cols));
		String[] pcis = { "109", "105", "102", "101", "104", "107" };
		for (int i = 1; i <= 6; i++)
			assertEquals(pcis[i - 1], listRow(list, i, cols).get(3));
		assertEquals(List.of("NCell-1", "1650", "3", "109", "-60.00"), listRow(list, 1, cols));

		// neighbours not reported again within a 30 s window are aged out
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void lteUePageShowsUeStatusPhysicalChannelAndThroughput() throws Exception {
		start(3);
		send("LteUeStatus emmState=EMM_REGISTERED emmSubState=NORMAL_SERVICE nmeGroupId=32769 mmeCode=1 mtmsi=3232293425 qci=9"
				+ " raRnti=2 cRnti=17000 rrcState=4",
				"LtePhysicalChannelInfo prachTxPower=10 rachTimingAdvance=5 puschTransmitPower=12 pucchTransmitPower=-3"
						+ " srsTransmitPower=8 dlPathLoss=95 mcsIndex=20 nRBs=50 rnti=17000 rntiType=C tmMode=3",
				"LteDataThroughput pdcpDlStat=204800 pdcpUlStat=51200 rlcDlStat=210944 rlcUlStat=52224");
		endReplay();
		assertRow(row(R.id.ueStateRow), "EMM_REGISTERED", "NORMAL_SERVICE");
		assertRow(row(R.id.mmeRow), "32769", "1");
		assertRow(row(R.id.tmsiQciRow), "c0a8e231", "9");
		assertRow(row(R.id.raCRntiRow), "2", "17000");
		assertEquals("CONNECTED", row(R.id.rrcStateRow)[0]);
		assertRow(row(R.id.prachRow), "10", "5");
		assertRow(row(R.id.puschPucchRow), "12", "-3");
		assertRow(row(R.id.srsPathLossRow), "8", "95");
		assertRow(row(R.id.mcsRbRow), "20", "50");
		assertRow(row(R.id.rntiRow), "17000", "C");
		assertEquals("3", row(R.id.tmModeRow)[0]);
		assertRow(row(R.id.pdcpRow), "200.0", "50.0");
		assertRow(row(R.id.rlcRow), "206.0", "51.0");
	}

	@Test
	public void ltePageKeepsOnePciOnTwoEarfcnsApartAndShowsASinrOfMinusTwo() throws Exception {
		start(2);
		send("LteNeibourghCellInfo 1650 101 -90 -11", "LteNeibourghCellInfo 1850 101 -80 -9",
				"LteServingInfo e_arfcn=1650 pci=100 rsrp0=-85.5 rsrp1=-88 rsrp=-85.5 rsrq=-9.5 sinr0=-2 sinr1=14.5");
		endReplay();
		ListView list = (ListView) activity.findViewById(R.id.Lte_Neb_list);
		int[] cols = { R.id.nbList_earfcn, R.id.nbList_pci, R.id.nbList_rsrp };
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(List.of("1850", "101", "-80.00"), listRow(list, 1, cols));
		assertEquals(List.of("1650", "101", "-90.00"), listRow(list, 2, cols));
		// SINR in the chart menu: a measured -2 dB is a value, when chosen and on each tick
		shadowOf(activity).clickMenuItem(R.id.chart);
		ShadowLooper.idleMainLooper();
		activity.chartMenu.typeSpinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("-2.00", activity.chartMenu.valueText.getText().toString());
		awaitSamples(activity.chartMenu, 21);
		assertEquals("-2.00", activity.chartMenu.valueText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the neighbours age out
	}

	@Test
	public void logPageShowsAGsmChannelWithoutDash() throws Exception {
		start(4);
		send(l3(1440736002L, 0, "SystemInformationType3/GSM", "message"));
		endReplay();
		ListView list = (ListView) activity.findViewById(R.id.logList);
		assertEquals(List.of("SystemInformationType3", "GSM"), listRow(list, 0, R.id.col3, R.id.col4));
	}

	/** An L3 message report at the given wall-clock second (DIAG time units since 1980-01-06). */
	private static String l3(long unixSeconds, int direction, String nameChannel, String body) {
		return "L3Message " + (unixSeconds - 315964800L) * 52428800L + " " + direction + " \"" + nameChannel + "\" \"" + body + "\"";
	}

	@Test
	public void logPageListsL3MessagesOpensDetailAndFollowsNewRows() throws Exception {
		start(4);
		for (int i = 0; i < 30; i++)
			send(l3(1440736002L + i, i % 2, "RRCConnectionRequest/UL_CCCH", "message " + i + "\\n  ue-Identity: 1"));
		ListView list = (ListView) activity.findViewById(R.id.logList);
		long end = System.currentTimeMillis() + 30000;
		while (list.getAdapter().getCount() < 30 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		int[] cols = { R.id.col1, R.id.col2, R.id.col3, R.id.col4 };
		assertEquals(30, list.getAdapter().getCount());
		// 2015-08-28 04:26:42 UTC is 12:26:42 in GMT+8
		assertEquals(List.of("12:26:42", "0", "RRCConnectionRequest", "UL_CCCH"), listRow(list, 0, cols));
		assertEquals(List.of("12:26:43", "1", "RRCConnectionRequest", "UL_CCCH"), listRow(list, 1, cols));

		// tapping a row opens its detail; the close button closes it
		shadowOf(list).performItemClick(1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("message 1\n  ue-Identity: 1",
				((TextView) popup.getContentView().findViewById(R.id.log_detail_text)).getText().toString());
		popup.getContentView().findViewById(R.id.detail_close_button).performClick();
		assertFalse(popup.isShowing());

		// the list stays where it is until it is scrolled to its end; from there it follows new rows
		assertEquals(0, list.getFirstVisiblePosition());
		list.setSelection(29);
		ShadowLooper.idleMainLooper();
		assertEquals(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL, list.getTranscriptMode());
		for (int i = 30; i < 35; i++)
			send(l3(1440736002L + i, 1, "MasterInformationBlock/BCCH_BCH", "message " + i));
		endReplay();
		assertEquals(35, list.getAdapter().getCount());
		assertEquals(34, list.getLastVisiblePosition());
		assertEquals(List.of("12:27:16", "1", "MasterInformationBlock", "BCCH_BCH"), listRow(list, 34, cols));
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Waits until the chart has taken the given number of samples. */
	private static void awaitSamples(ChartPopup chart, int count) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (chart.values.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(count, chart.values.size());
	}

	/** Sends a serving-cell report and waits until the monitor holds its RSRQ. */
	private void sendServingCell(float rsrq) throws Exception {
		send("LteServingInfo e_arfcn=1650 pci=100 rsrp0=-85.5 rsrp1=-88 rsrp=-85.5 rsrq=" + rsrq + " sinr0=12 sinr1=14.5");
		long end = System.currentTimeMillis() + 20000;
		while (activity.getDiagMonitor().getLteServingInfo().rsrq != rsrq && System.currentTimeMillis() < end)
			Thread.sleep(20);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void chartMenuPlotsTheChosenKpiOnceASecondInItsThresholdColours() throws Exception {
		start(2);
		sendServingCell(-9.5f);
		shadowOf(activity).clickMenuItem(R.id.chart);
		ShadowLooper.idleMainLooper();
		ChartPopup chart = activity.chartMenu;
		assertTrue(((PopupWindow) field(chart, "popup")).isShowing());
		assertEquals("-85.50", chart.valueText.getText().toString()); // RSRP, the first KPI

		// RSRQ: 20 points seeded, the current value at the right end, then one more each second
		long t0 = System.currentTimeMillis();
		chart.typeSpinner.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("-9.50", chart.valueText.getText().toString());
		awaitSamples(chart, 21);
		sendServingCell(-12.5f);
		awaitSamples(chart, 22);
		assertTrue(System.currentTimeMillis() - t0 >= 1800);
		assertEquals("-12.50", chart.valueText.getText().toString());
		View view = ((ViewGroup) field(chart, "chartContainer")).getChildAt(0);
		org.a.b.d dataset = (org.a.b.d) field(view, "dataset");
		org.a.c.d renderer = (org.a.c.d) field(view, "renderer");
		org.a.b.e series = dataset.getSeriesAt(0);
		assertEquals(3, series.getItemCount());
		assertEquals(11.0, series.getX(0), 0);
		assertEquals(-9.5, series.getY(1), 0.001);
		assertEquals(13.0, series.getX(2), 0);
		assertEquals(-12.5, series.getY(2), 0.001);
		// the value line, then the five threshold lines of RSRQ in its level colours
		int[] colours = { Color.rgb(160, 32, 240), Color.RED, Color.MAGENTA, Color.rgb(205, 205, 0), Color.CYAN, Color.rgb(30, 144, 255) };
		assertEquals(6, dataset.getSeriesCount());
		for (int i = 0; i < 6; i++)
			assertEquals(colours[i], renderer.getSeriesRendererAt(i).getColor());
		assertEquals("-40.0~-25.0  ", dataset.getSeriesAt(2).getTitle());

		// the speed-time chart (the last item) stops the sampling
		chart.typeSpinner.setSelection(14);
		ShadowLooper.idleMainLooper();
		int size = chart.values.size();
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertEquals(size, chart.values.size());
	}
}
