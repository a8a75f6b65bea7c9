// Stand-in for the Bugly SDK's com.tencent.bugly.crashreport.CrashReport (no crash-report service
// here): initCrashReport installs an uncaught-exception handler that writes each crash's stack
// trace to a report file in the app's files folder (bugly/crash-<time>.txt), logs it, and hands
// the crash on to the previous handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReport {
	private static final String TAG = "CrashReport";
	private static boolean initialized;

	public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
		if (initialized)
			return;
		initialized = true;
		final File reportDir = new File(context.getApplicationContext().getFilesDir(), "bugly");
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e(TAG, "crash in " + thread.getName(), ex);
				reportDir.mkdirs();
				File report = new File(reportDir, "crash-" + System.currentTimeMillis() + ".txt");
				try {
					PrintWriter out = new PrintWriter(new FileWriter(report));
					out.println("thread: " + thread.getName());
					ex.printStackTrace(out);
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "cannot write " + report, e);
				}
				if (previous != null)
					previous.uncaughtException(thread, ex);
			}
		});
		if (debug)
			Log.d(TAG, "crash reports for app " + appId + " go to " + reportDir);
	}
}
