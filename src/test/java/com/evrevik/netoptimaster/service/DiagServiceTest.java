/*
 * Checks that opening the main screen starts and binds the diagnostic service and hands the
 * service's managers to the activity. A short replay script is set up first, and the service is
 * created before the screen. The binder is obtained by calling `onBind` directly. The same manager
 * objects must then be reachable from both the binder and the activity. The test then polls until
 * the replayed GSM report has reached the GSM page's views.
 */
package com.evrevik.netoptimaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevik.netoptimaster.MainScreen;
import com.evrevik.netoptimaster.NetOptiMaster;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** DiagService started and bound from the main screen, its managers handed on, the monitor feeding the pages. */
@RunWith(RobolectricTestRunner.class)
public class DiagServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<DiagService> service;
	private ActivityController<NetOptiMaster> controller;

	@After
	public void tearDown() {
		// The activity is torn down before the service it is bound to.
		if (controller != null)
			controller.pause().stop().destroy();
		if (service != null)
			service.destroy();
		// Clearing the property keeps the replay script from reaching a later test in the same
		// JVM.
		System.clearProperty("mdiag.replay");
	}

	@Test
	public void serviceStartedBoundAndFeedsPages() throws Exception {
		// the modem reports one GSM serving cell once the pages are up (after the 3 s splash)
		MainScreen.replay("wait 4000\n"
				+ "GsmStatusInfo arfcn=60 bcc=3 ncc=5 cellId=12345 laiCell=\"460/00/4112\" freqList=60/62 rxLevFull=40\n");
		service = MainScreen.bindService();
		// Calling `onBind` directly gives the same binder the activity's connection receives, so
		// its managers can be compared by identity.
		DiagBinder binder = (DiagBinder) service.get().onBind(new Intent(app, DiagService.class));

		controller = Robolectric.buildActivity(NetOptiMaster.class).setup();
		// Idling lets the service start and bind requests posted during setup take effect.
		ShadowLooper.idleMainLooper();
		NetOptiMaster activity = controller.get();

		assertEquals(new ComponentName(app, DiagService.class), shadowOf(app).getNextStartedService().getComponent());
		// Exactly one connection is bound, so the activity binds only once.
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		// Notification id 0 is the one the service shows when it starts.
		assertEquals("DiagService started", shadowOf(shown).getContentText());

		assertNotNull(binder.getMonitor());
		// `assertSame` proves the activity uses the service's own instances rather than copies.
		assertSame(binder.getMonitor(), activity.getDiagMonitor());
		assertSame(binder.getVoiceCallManager(), activity.getVoiceCallManager());
		assertNotNull(binder.getTester());
		assertSame(binder.getTester(), activity.getNetTestManager());
		assertNotNull(binder.getLogManager());
		assertSame(binder.getLogManager(), activity.getDiagLogManager());
		assertNotNull(binder.getLockManager());
		assertSame(binder.getLockManager(), activity.getDiagLockManager());

		// the monitor loop replays the report on the libmdiag stand-in; the listener puts it on the GSM page
		boolean fed = false;
		// The monitor runs off the main thread, so the loop sleeps and then idles the main looper
		// for up to 100 × 100 ms = 10 s, past the 4 s wait in the script.
		for (int i = 0; i < 100 && !fed; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			// "5-3(43)" is ncc-bcc with 5 × 8 + 3 = 43; the fragment and its view are checked for
			// null first because they appear only once the pages are up.
			fed = activity.getGsmDashFragment() != null && activity.getGsmDashFragment().getView() != null
					&& hasText(activity.getGsmDashFragment().getView(), "5-3(43)");
		}
		assertTrue(fed);
		// 1010 is 4112 in hexadecimal.
		assertTrue(hasText(activity.getGsmDashFragment().getView(), "4112/1010"));
	}

	private static boolean hasText(View view, String text) {
		// Searches depth-first and matches only the exact full text of a `TextView`.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (hasText(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}
}
