package com.evrevik.netoptimaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.evrevik.netoptimaster.service.DiagService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The main screen behind the licence, as the tests open it. */
public final class MainScreen {
	/**
	 * Mounts Robolectric's external storage, places the licence file there and plays the system's side of
	 * bindService: DiagService is created and its binder handed to NetOptiMaster's connection.
	 */
	public static ServiceController<DiagService> bindService() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "NetOptiMaster_license.dat").createNewFile();
		ServiceController<DiagService> service = Robolectric.buildService(DiagService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DiagService.class),
				service.get().onBind(new Intent(app, DiagService.class)));
		return service;
	}

	/** As bindService, then NetOptiMaster with "Back" (no splash), focused so its floating toolbar opens. */
	public static ActivityController<NetOptiMaster> open() throws IOException {
		bindService();
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<NetOptiMaster> main = Robolectric.buildActivity(NetOptiMaster.class,
				new Intent(app, NetOptiMaster.class).putExtra("Back", true)).setup();
		main.get().onWindowFocusChanged(true);
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** Writes the modem's reports to a replay file and names it for the libmdiag stand-in (before the service starts). */
	public static void replay(String reports) throws IOException {
		File replay = File.createTempFile("replay", ".txt");
		replay.deleteOnExit();
		Files.write(replay.toPath(), reports.getBytes("UTF-8"));
		System.setProperty("mdiag.replay", replay.getPath());
	}
}
