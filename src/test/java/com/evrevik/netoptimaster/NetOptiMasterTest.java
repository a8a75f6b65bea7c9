/*
 * Runs NetOptiMaster under Robolectric along three start paths. Without a licence, the root and
 * activation dialogs are answered, and a local HTTP proxy catches and refuses the activation
 * request. With the licence placed and DiagService bound through MainScreen.bindService, the main
 * screen is checked. With a stored preference set, the compatible-mode failure dialog is checked.
 * Each test keeps its activity and service controllers in fields, so tearDown can wind them down
 * and restore the default ProxySelector captured when the instance was made. Dialogs are found by
 * title among those Robolectric recorded, newest first, and click() idles the main looper after
 * each button press.
 */
package com.evrevik.netoptimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;

import com.evrevik.netoptimaster.service.DiagService;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.util.PrefsObjectStore;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start without a licence, the compatible-mode check and the main screen behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class NetOptiMasterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<DiagService> service;
	private ActivityController<NetOptiMaster> controller;
	/**
	 * JUnit makes a new instance for each test, so this holds the JVM-wide default from before the
	 * test replaced it.
	 */
	private final ProxySelector systemProxies = ProxySelector.getDefault();

	@After
	public void tearDown() {
		// The activity goes through pause, stop and destroy so that no live activity carries over
		// into the next test.
		if (controller != null)
			controller.pause().stop().destroy();
		// Only startLicensed sets service, so the tests that start without a licence have nothing
		// to destroy here.
		if (service != null)
			service.destroy();
		ProxySelector.setDefault(systemProxies);
	}

	/** The licence placed and DiagService bound (once), the main screen started through its splash. */
	private NetOptiMaster startLicensed(Intent intent) throws Exception {
		// Binds at most once per test. The second start in mainScreenBehindLicence reuses the
		// service that is already bound.
		if (service == null)
			service = MainScreen.bindService();
		// setup() drives create, start, resume and visible. Idling the main looper then runs
		// whatever those callbacks posted.
		controller = Robolectric.buildActivity(NetOptiMaster.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/**
	 * Returns the newest dialog that is still showing, is an AlertDialog and has exactly this
	 * title, or null. Earlier dismissed dialogs with the same title are skipped, so a repeated
	 * title resolves to the current dialog.
	 */
	private static AlertDialog shownDialog(String title) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) // latest first
			if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog
					&& title.equals(shadowOf((AlertDialog) shown.get(i)).getTitle().toString()))
				return (AlertDialog) shown.get(i);
		return null;
	}

	/**
	 * Takes a DialogInterface button constant, such as BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs what the button's listener posted, so the caller's next lookup sees any dialog that
		// follows.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startWithoutLicenceIsRefused() throws Exception {
		// a proxy on 127.0.0.1 sees the request on its way to the activation URL and refuses it
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// An array, so the handler lambda can fill it: slot 0 gets the method and URI, slot 1 gets
		// the request body.
		final String[] seen = new String[2];
		proxy.createContext("/", ex -> {
			seen[0] = ex.getRequestMethod() + " " + ex.getRequestURI();
			try (InputStream in = ex.getRequestBody()) {
				seen[1] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			// A 503 with length -1 sends no body, and the test expects this to end in the failure
			// dialog.
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		proxy.start();
		final int port = proxy.getAddress().getPort();
		// Every URI is routed through the local proxy as an HTTP proxy. The proxy therefore
		// receives the absolute URL as its request URI, which is what the check on seen[0]
		// compares.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
			}

			public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
			}
		});
		// This device ID must come back, decrypted, from the second form field of the request.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		try {
			controller = Robolectric.buildActivity(NetOptiMaster.class).setup();
			NetOptiMaster activity = controller.get();
			AlertDialog root = shownDialog("root权限");
			assertNotNull(root);
			// Declining the root dialog keeps the activity running. The positive button, in
			// rootDialogYesAndActivationCancelLeave, finishes it instead.
			click(root, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(root.isShowing());
			assertFalse(activity.isFinishing());
			AlertDialog activation = shownDialog("软件激活");
			assertNotNull(activation);
			click(activation, DialogInterface.BUTTON_POSITIVE);
			// The newest dialog at this point is expected to be the progress dialog shown while
			// the request is in flight.
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertEquals("正在激活，请稍后...", shadowOf(progress).getMessage().toString());
			AlertDialog result = null;
			// The request completes off the main thread. The loop polls for up to about 10 s (100
			// × 100 ms), idling the looper on each pass so the result dialog can appear.
			for (int i = 0; i < 100 && result == null; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
				result = shownDialog("激活结果");
			}
			assertNotNull(result);
			assertEquals("激活失败，请检查网络重试！", shadowOf(result).getMessage().toString());
			assertFalse(progress.isShowing());
			assertEquals("POST http://activation.example/license.php", seen[0]);
			// The body is form-encoded, with the timestamp first and the device ID second.
			// substring(5) drops the first five characters of each field, leaving its encoded
			// value.
			String[] fields = seen[1].split("&");
			assertEquals("860000000000001", decrypt(fields[1].substring(5)));
			long stamp = Long.parseLong(decrypt(fields[0].substring(5)));
			// The decrypted timestamp must lie within 60 s of now, which shows it was made during
			// this run.
			assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60000);
			click(result, DialogInterface.BUTTON_POSITIVE);
			assertTrue(activity.isFinishing());
			// A refused activation leaves no licence file, no diag monitor and no started service.
			assertFalse(new File(Environment.getExternalStorageDirectory(), "NetOptiMaster_license.dat").exists());
			assertNull(activity.getDiagMonitor());
			assertNull(shadowOf(app).getNextStartedService());
		} finally {
			proxy.stop(0);
		}
	}

	/**
	 * Reverses the request's field encoding. It URL-decodes the value, Base64-decodes it, then
	 * decrypts it with AES/ECB and PKCS5 padding under a fixed 16-byte key, and reads the result
	 * as UTF-8 text.
	 */
	private static String decrypt(String urlEncoded) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_SECRET_KEY_".getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.decode(URLDecoder.decode(urlEncoded, "UTF-8"), Base64.DEFAULT)), "UTF-8");
	}

	/**
	 * Uses three fresh activities. The positive button on the root dialog finishes the activity.
	 * The negative button on the activation dialog also finishes it. Cancelling both dialogs
	 * leaves it open.
	 */
	@Test
	public void rootDialogYesAndActivationCancelLeave() throws Exception {
		controller = Robolectric.buildActivity(NetOptiMaster.class).setup();
		click(shownDialog("root权限"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
		// The old activity is destroyed before rebuilding, so only one activity is live and
		// tearDown handles only the newest controller.
		controller.destroy();
		controller = Robolectric.buildActivity(NetOptiMaster.class).setup();
		click(shownDialog("软件激活"), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(controller.get().isFinishing());
		// both dialogs backed out of, then back twice leaves the app
		controller.destroy();
		controller = Robolectric.buildActivity(NetOptiMaster.class).setup();
		shownDialog("软件激活").cancel();
		shownDialog("root权限").cancel();
		controller.get().onBackPressed();
		// The first back press only shows this toast; the second one finishes.
		assertEquals("再按一次后退键退出应用!", ShadowToast.getTextOfLatestToast());
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void compatibleModeOutOfStepShowsDialog() throws Exception {
		// A "temp" value of "1" in config.txt is the state this test expects to bring up the
		// compatible-mode failure dialog once licensed.
		app.getSharedPreferences("config.txt", 0).edit().putString("temp", "1").commit();
		startLicensed(new Intent(app, NetOptiMaster.class));
		assertNotNull(shownDialog("兼容模式设置失败"));
	}

	@Test
	public void mainScreenBehindLicence() throws Exception {
		// An LTE mobile network is active. The later restart with HSPA shows that the opening page
		// depends on this type.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
						TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		NetOptiMaster activity = startLicensed(new Intent(app, NetOptiMaster.class));
		assertNull(shownDialog("兼容模式设置失败"));
		// The first start stores default settings under "setting". The test reads them back
		// through the same store name the app uses.
		CellLists stored = (CellLists) new PrefsObjectStore(app, "base64").getObject("setting", CellLists.class);
		assertEquals(6, stored.getGsmCells().size());
		assertEquals("127.0.0.1", stored.getLteCells().get(0).getOperatorName());
		assertEquals(3, stored.getTdCells().size());
		assertEquals(14, stored.getWcdmaCells().size());
		ActionBar bar = activity.getActionBar();
		// While the splash shows, the action bar is hidden and the pager is gone. Both flip once
		// the main UI is built.
		assertFalse(bar.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.splashImage).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
		// The main UI is built asynchronously, so this polls for up to about 6 s (60 × 100 ms)
		// until mapTab is set.
		for (int i = 0; i < 60 && activity.mapTab == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertNotNull(activity.mapTab);
		assertTrue(activity.mapTab.isPopupShowing());
		assertTrue(bar.isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.splashImage).getVisibility());
		assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
		assertEquals(7, activity.pagerAdapter.getCount());
		assertEquals(7, bar.getTabCount());
		assertEquals("LTE UE", bar.getTabAt(3).getText());
		// With LTE, page 2 opens. Tabs and pager follow each other both ways: selecting tab 5
		// moves the pager, and moving the pager to 4 selects the matching tab.
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertEquals(2, bar.getSelectedNavigationIndex());
		bar.selectTab(bar.getTabAt(5));
		ShadowLooper.idleMainLooper();
		assertEquals(5, activity.viewPager.getCurrentItem());
		activity.viewPager.setCurrentItem(4);
		ShadowLooper.idleMainLooper();
		assertEquals(4, bar.getSelectedNavigationIndex());

		// the next start loads what is stored; a 3G network opens page 1
		controller.pause().stop().destroy();
		// Cuts the GSM list down to its first entry and stores it back. The next start then shows
		// whether stored settings are loaded instead of the defaults.
		stored.getGsmCells().subList(1, stored.getGsmCells().size()).clear();
		new PrefsObjectStore(app, "base64").putObject("setting", stored);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
						TelephonyManager.NETWORK_TYPE_HSPA, true, NetworkInfo.State.CONNECTED));
		activity = startLicensed(new Intent(app, NetOptiMaster.class));
		assertEquals(1, activity.settings.getGsmCells().size());
		assertEquals("百度", activity.settings.getGsmCells().get(0).getTitle());
		assertEquals(14, activity.settings.getWcdmaCells().size());
		// With HSPA, page 1 opens instead of page 2.
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
	}
}
