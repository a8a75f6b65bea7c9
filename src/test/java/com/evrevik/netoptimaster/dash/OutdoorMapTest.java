/*
 * Robolectric tests for the outdoor map page, which is page 6 of the main screen's view pager.
 * start opens the main screen after replaying one LTE serving-info line, waits until the
 * diagnostic monitor reports it valid, then shows page 6. fix feeds simulated GPS fixes through
 * the shadow LocationManager, idling the main looper before and after each fix so the page's
 * timers and listeners run. The tests press the page's buttons and spinners directly, then check
 * the tab's fields and the files written under external storage. The field a and the fixTime
 * counter are shared by start, fix and the test bodies, so start must run before any fix.
 */
package com.evrevik.netoptimaster.dash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.log.CellRecord;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutdoorMapTest {
	/**
	 * Set by start; fix reads its location service through it, so fix fails if start has not run.
	 */
	private NetOptiMaster a;
	/**
	 * Time of the latest simulated fix. fix adds 2000 before using it, so fix times rise strictly
	 * within a test: the first fix gets this value plus 2000, the second plus 4000.
	 */
	private long fixTime = 1700000000000L;

	/** Main screen behind the licence, the modem on an LTE cell (EARFCN 1650, PCI 267), page 6 shown. */
	private OutDoorMapFragmentTab start(boolean gps) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The GPS provider is switched on or off before the activity opens;
		// failedFixesOfferResumeOrStop passes false so that no fix can arrive.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
		MainScreen.replay("LteServingInfo e_arfcn=1650 pci=267 rsrp=-85.5 rsrq=-9.5 sinr0=12\n");
		a = MainScreen.open().get();
		// Polls up to 100 times at 20 ms, about 2 s of real time, for the replayed line to be
		// parsed. The loop ends without failing if the info never turns valid.
		for (int n = 0; n < 100 && !a.getDiagMonitor().getLteServingInfo().valid; n++)
			Thread.sleep(20);
		a.getViewPager().setCurrentItem(6);
		ShadowLooper.idleMainLooper();
		return a.getOutDoorMapTab();
	}

	/** One GPS fix, one scan span (2 s) after the last. */
	private void fix(double lat, double lon) {
		// Advancing the looper 2 s first lets a full scan span pass, so each call lands in a span
		// of its own.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(fixTime += 2000);
		// Stamps the fix with the current elapsed realtime, so its age is zero on the shadow
		// clock.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Idling afterwards runs the location callbacks posted to the main looper before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Converts a GPS coordinate into the map's coordinate system with the Baidu converter. The
	 * assertions compare marker and line positions against this, not against the raw GPS values.
	 */
	private static LatLng bd(double lat, double lon) {
		return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lon)).convert();
	}

	/**
	 * Down and up share one time and one point, so the view sees a click rather than a drag. The
	 * idle then runs whatever the click posted.
	 */
	private static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	private static void select(View spinner, int pos) {
		((Spinner) spinner).setSelection(pos);
		ShadowLooper.idleMainLooper();
	}

	/** Page 6: locate me, station sectors, RSRP marking into outdoor.info, serving line, cell tap, map type, help, end. */
	@Test
	public void driveTest() throws Exception {
		// GPS is enabled here, so the simulated fixes reach the page.
		OutDoorMapFragmentTab tab = start(true);
		View root = tab.rootView;

		// locate me: one fix gives a marker at zoom 16, then the client stops
		root.findViewById(R.id.btn_start).performClick();
		fix(31.2900, 120.7600);
		LatLng here = bd(31.2900, 120.7600);
		Marker marker = tab.selectedMarker;
		assertEquals(here.latitude, marker.getPosition().latitude, 1e-9);
		assertEquals(16f, tab.baiduMap.getMapStatus().zoom, 0);
		assertFalse(tab.progressDialog.isShowing());
		// A second fix after the first leaves the same marker object in place.
		fix(31.3000, 120.7700);
		assertSame(marker, tab.selectedMarker);

		// the 7-column station file (LTE 1650/267 and GSM 1130/247 at one site)
		root.findViewById(R.id.btn_station_prev).performClick();
		AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
		// Row 1 of the folder list is the software template, whose two rows stationFiles checks.
		shadowOf(files.getListView()).performItemClick(1);
		files.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, tab.getStationList().size());
		// The sector points are built while the overlay draws, so it is drawn once on an offscreen
		// bitmap the size of the map view before its list is read.
		tab.pointView.draw(new Canvas(Bitmap.createBitmap(tab.mapView.getWidth(), tab.mapView.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(2, tab.pointView.pointList.size());

		// marking RSRP during a recording: track points, outdoor.info lines from the third fix on
		a.getDiagLogManager().startRecording("drive", "");
		select(root.findViewById(R.id.spn_scanRange), 1);
		for (int i = 1; i <= 4; i++)
			fix(31.29 + i * 0.0001, 120.76);
		assertEquals(4, tab.pointList.size());
		// With RSRP replayed at -85.5, the fourth track point has the colour cyan.
		assertEquals(Color.CYAN, ((TrackPoint) tab.pointList.get(3)).color);
		List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "NetOptiMaster/drive/outdoor.info").toPath());
		// Fixes 3 and 4 give the two lines.
		assertEquals(2, lines.size());
		String[] last = lines.get(1).split(",");
		// The last line has three comma fields. Fields 1 and 2 hold the converted latitude and
		// longitude of the fourth fix; field 0 is not checked. The looser 1e-5 tolerance allows
		// for the text form of the numbers.
		assertEquals(3, last.length);
		assertEquals(bd(31.2904, 120.76).latitude, Double.parseDouble(last[1]), 1e-5);
		assertEquals(bd(31.2904, 120.76).longitude, Double.parseDouble(last[2]), 1e-5);
		// the serving line runs from the LTE cell of the file to the last fix
		CellRecord lte = (CellRecord) tab.getStationList().get(0);
		assertEquals("琅琊阁", lte.cellName);
		assertEquals(lte.latitude, tab.pointView.startPoint.latitude, 1e-9);
		assertEquals(bd(31.2904, 120.76).latitude, tab.pointView.endPoint.latitude, 1e-9);

		// a tap at the GSM sector's tip opens its dialog
		tab.pointView.draw(new Canvas(Bitmap.createBitmap(tab.mapView.getWidth(), tab.mapView.getHeight(), Bitmap.Config.ARGB_8888)));
		CellRecord tip = (CellRecord) tab.pointView.pointList.get(1);
		// The tip's map position is projected to screen pixels, and the tap lands exactly there.
		Point p = tab.baiduMap.getProjection().toScreenLocation(new LatLng(tip.latitude, tip.longitude));
		tap(tab.mapView, p.x, p.y);
		AlertDialog cell = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("小区信息", shadowOf(cell).getTitle().toString());
		assertTrue(shadowOf(cell).getMessage().toString().contains("天泉山庄"));
		assertEquals(1, tab.pointView.index);
		cell.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(cell.isShowing());

		// paging far away and back keeps the page and its marking
		a.getViewPager().setCurrentItem(0);
		ShadowLooper.idleMainLooper();
		a.getViewPager().setCurrentItem(6);
		ShadowLooper.idleMainLooper();
		assertSame(root, tab.rootView);
		assertNotNull(root.getParent());
		fix(31.2905, 120.76);
		assertEquals(5, tab.pointList.size());

		// map type toggles satellite and back
		root.findViewById(R.id.btn_station_next).performClick();
		assertEquals(2, tab.mode);
		root.findViewById(R.id.btn_station_next).performClick();
		assertEquals(1, tab.mode);

		// help popup
		root.findViewById(R.id.btn_center).performClick();
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		help.getContentView().findViewById(R.id.btn_closePopupWindow).performClick();
		assertFalse(help.isShowing());

		// "结束打点" stops location: later fixes add nothing
		select(root.findViewById(R.id.spn_scanRange), 15);
		assertEquals("结束定位", ShadowToast.getTextOfLatestToast());
		fix(31.2910, 120.76);
		assertEquals(5, tab.pointList.size());
	}

	/** Without a location provider the fixes fail; after nine the dialog offers to go on or to stop. */
	@Test
	public void failedFixesOfferResumeOrStop() throws Exception {
		OutDoorMapFragmentTab tab = start(false);
		a.getDiagLogManager().startRecording("nofix", "");
		// Position 1 starts marking with no provider, so every scan fails.
		select(tab.getView().findViewById(R.id.spn_scanRange), 1);
		// Nine failed attempts at one per 2 s scan span take 18 s (9 × 2 s), which brings up the
		// failure dialog.
		ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("定位失败", shadowOf(failed).getTitle().toString());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		// Going on runs another nine attempts, and they raise a new dialog object rather than
		// showing the old one again.
		assertNotSame(failed, again);
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("结束定位", ShadowToast.getTextOfLatestToast());
		// selectedIndex stays unchanged over a further 10 s, so nothing acts on it after the stop.
		int count = tab.selectedIndex;
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(count, tab.selectedIndex);
		assertEquals(0, tab.pointList.size());
	}

	/** First start writes the two GB2312 templates (a file already there is kept); the folder dialog lists them. */
	@Test
	public void stationFiles() throws Exception {
		// The user's own file is written under the template's name before start, to check that
		// start leaves it as it is.
		File STATION = new File(Environment.getExternalStorageDirectory(), "NetOptiMaster/station");
		STATION.mkdirs();
		File own = new File(STATION, "联通标准工参（参考）.csv");
		Files.write(own.toPath(), "mine".getBytes());
		OutDoorMapFragmentTab tab = start(true);
		Charset gb = Charset.forName("GB2312");
		List<String> soft = Files.readAllLines(new File(STATION, "软件标准工参（参考）.csv").toPath(), gb);
		// The first two columns are longitude and then latitude.
		assertEquals("120.763,31.2911,0,LTE,琅琊阁,1650,267", soft.get(0));
		assertEquals("120.763,31.2911,120,GSM,天泉山庄,1130,247", soft.get(1));
		assertEquals("mine", new String(Files.readAllBytes(own.toPath())));

		tab.getView().findViewById(R.id.btn_station_prev).performClick();
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("联通标准工参（参考）.csv", list.getAdapter().getItem(0));
		assertEquals("软件标准工参（参考）.csv", list.getAdapter().getItem(1));

		// an emptied folder: the dialog tells the format instead
		for (File f : STATION.listFiles())
			f.delete();
		tab.getView().findViewById(R.id.btn_station_prev).performClick();
		assertEquals("文件夹为空", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}
}
