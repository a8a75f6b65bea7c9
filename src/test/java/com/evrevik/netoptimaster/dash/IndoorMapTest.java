/*
 * Robolectric test of the main screen's map page (ViewPager item 5). `start` replays one LTE
 * serving-cell report, opens the activity, waits for the monitor to take it, then turns to the map
 * page. `MediaProvider` answers the image chooser's content URI with a file path held in a static
 * field, which the test writes before the chooser result arrives. `touch`, `tap` and `coords`
 * build raw `MotionEvent`s so that taps, pinches and drags reach the map view in the order a
 * finger would send them.
 */
package com.evrevik.netoptimaster.dash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IndoorMapTest {

	/** The media store the image chooser hands back from: _data of each picked image. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Read on every query, so it must hold the plan's path before the chooser result is
		 * delivered.
		 */
		static String path;
		public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection and selection; every lookup gets one row with a single
		 * `_data` column holding `path`.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			c.addRow(new Object[] { path });
			return c;
		}
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Polls at most 100 times at 20 ms, about 2 s, for the serving info to turn valid. Idling the
	 * main looper after `setCurrentItem(5)` lets the page's view exist before callers read the
	 * fragment's views.
	 */
	private ActivityController<NetOptiMaster> start() throws Exception {
		MainScreen.replay("LteServingInfo e_arfcn=1650 pci=100 rsrp=-85.5 rsrq=-9.5 sinr0=12\n");
		ActivityController<NetOptiMaster> c = MainScreen.open();
		for (int n = 0; n < 100 && !c.get().getDiagMonitor().getLteServingInfo().valid; n++)
			Thread.sleep(20);
		c.get().getViewPager().setCurrentItem(5);
		ShadowLooper.idleMainLooper();
		return c;
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Single-pointer event whose down time equals its event time, with meta state 0.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static void tap(View v, float x, float y) {
		// Draws the view into a bitmap of its own size before touching it. `Bitmap.createBitmap`
		// throws on a zero width or height, so this needs a laid-out view.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	/** Page 5: open a plan, choose RSRQ, tap, zoom, pan, undo, help popup, panel, pause/resume. */
	@Test
	public void markPlan() throws Exception {
		ActivityController<NetOptiMaster> c = start();
		NetOptiMaster a = c.get();
		MapFragment f = a.getMapFragment();
		View root = f.getView();
		ZoomImageView map = f.mapView;
		// no plan yet: the default image takes no points
		tap(map, 100, 100);
		assertEquals(0, f.getTrackList().size());

		// an 800x600 floor plan in storage, picked through the media store
		File plan = new File(Environment.getExternalStorageDirectory(), "plan.png");
		try (FileOutputStream os = new FileOutputStream(plan)) {
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		MediaProvider.path = plan.getPath();
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		root.findViewById(R.id.map_open_file_button).performClick();
		// Takes the intent the open button started for a result, then answers it with `RESULT_OK`
		// and a URI that resolves through `MediaProvider` to `plan.png`.
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowLooper.idleMainLooper();
		assertEquals(800, f.getMapBitmap().getWidth());
		assertTrue(map.isEnabled() && root.findViewById(R.id.zoom_reset_button).isEnabled());

		// metric RSRQ (-9.5 dB from the modem): legend and point colour follow its bands
		((Spinner) root.findViewById(R.id.spinner_monitor_value)).setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("-10 ~ 1", ((TextView) root.findViewById(R.id.map_value_text5)).getText().toString());
		// The view's centre is expected to land on the plan's centre, (400, 300) of the 800x600
		// image, within 2 px.
		tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
		TrackPoint p = (TrackPoint) f.getTrackList().get(0);
		assertEquals(400, p.x, 2);
		assertEquals(300, p.y, 2);
		assertEquals(Color.rgb(30, 144, 255), p.color);

		// pinch out, then pan with one finger
		long t = SystemClock.uptimeMillis();
		// The first pointer keeps the default id 0 and the second gets id 1, so the two fingers
		// are told apart.
		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		pp[1].id = 1;
		// The finger gap grows from about 28 px, (150,150) to (170,170), to about 283 px, (60,60)
		// to (260,260). That is roughly ten times wider, well past the zoom of 1.5 asserted below.
		MotionEvent.PointerCoords[] near = { coords(150, 150), coords(170, 170) };
		MotionEvent.PointerCoords[] far = { coords(60, 60), coords(260, 260) };
		touch(map, MotionEvent.ACTION_DOWN, 150, 150);
		// Two pointers with meta state, button state, device id, edge flags, source and flags all
		// 0, and x/y precision 1.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, pp, near, 0, 0, 1, 1, 0, 0, 0, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, pp, far, 0, 0, 1, 1, 0, 0, 0, 0));
		touch(map, MotionEvent.ACTION_UP, 60, 60);
		assertTrue(map.zoomState.getZoom() > 1.5f);
		float x0 = map.zoomState.getOffsetX();
		// Drags 50 px to the left, from x=200 to x=150; the X offset is expected to rise.
		touch(map, MotionEvent.ACTION_DOWN, 200, 150);
		touch(map, MotionEvent.ACTION_MOVE, 150, 150);
		touch(map, MotionEvent.ACTION_UP, 150, 150);
		assertTrue(map.zoomState.getOffsetX() > x0);
		assertEquals(1, f.getTrackList().size());
		// a slow drag in steps under 5 px, and a touch the system cancels, mark nothing
		touch(map, MotionEvent.ACTION_DOWN, 100, 100);
		// Moves to x=104, 108 and 112, each step 4 px. The finger ends 12 px from where it went
		// down, yet no point is added.
		for (int x = 104; x <= 112; x += 4)
			touch(map, MotionEvent.ACTION_MOVE, x, 100);
		touch(map, MotionEvent.ACTION_UP, 112, 100);
		touch(map, MotionEvent.ACTION_DOWN, 100, 100);
		touch(map, MotionEvent.ACTION_CANCEL, 100, 100);
		assertEquals(1, f.getTrackList().size());

		// a second point, then undo takes it back
		tap(map, 40, 40);
		assertEquals(2, f.getTrackList().size());
		// This button removes the newest point here, taking the count from 2 back to 1.
		root.findViewById(R.id.zoom_reset_button).performClick();
		assertEquals(1, f.getTrackList().size());

		// help popup opens and its button closes it
		root.findViewById(R.id.info_button).performClick();
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		help.getContentView().findViewById(R.id.popup_close_button).performClick();
		assertFalse(help.isShowing());

		// collapse and expand the range panel
		root.findViewById(R.id.panel_hide_button).performClick();
		assertEquals(View.GONE, root.findViewById(R.id.map_value_panel).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.panel_show_button).getVisibility());
		root.findViewById(R.id.panel_show_button).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.map_value_panel).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.panel_show_button).getVisibility());

		// pause/resume twice: the point is kept once and drawn once
		c.pause().resume().pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals(1, f.getTrackList().size());
		Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
		map.draw(canvas);
		// Counting circle paints on a fresh canvas shows the single point is drawn exactly once
		// after the two resumes.
		assertEquals(1, ((ShadowLegacyCanvas) Shadow.extract(canvas)).getCirclePaintHistoryCount());
		// paging far away and back rebuilds the page's view with the same point
		a.getViewPager().setCurrentItem(0);
		ShadowLooper.idleMainLooper();
		a.getViewPager().setCurrentItem(5);
		ShadowLooper.idleMainLooper();
		// The fragment is the same object but its map view is a new instance. The point survives
		// in the fragment's track list, not in the old view.
		assertNotSame(map, f.mapView);
		assertEquals(1, f.getTrackList().size());
	}

	/**
	 * Builds one pointer's position for the multi-pointer `obtain`; every other coordinate field
	 * keeps its default.
	 */
	private static MotionEvent.PointerCoords coords(float x, float y) {
		MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
		pc.x = x;
		pc.y = y;
		return pc;
	}
}
