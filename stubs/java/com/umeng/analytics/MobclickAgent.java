// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (no analytics service
// here): setCatchUncaughtExceptions decides whether uncaught exceptions are caught and logged
// before the previous handler gets them.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	private static Thread.UncaughtExceptionHandler previous;
	private static Thread.UncaughtExceptionHandler installed;

	public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
		if (enabled && installed == null) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			installed = new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					Log.e("MobclickAgent", "uncaught exception in " + thread.getName(), ex);
					if (previous != null)
						previous.uncaughtException(thread, ex);
				}
			};
			Thread.setDefaultUncaughtExceptionHandler(installed);
		} else if (!enabled && installed != null) {
			if (Thread.getDefaultUncaughtExceptionHandler() == installed)
				Thread.setDefaultUncaughtExceptionHandler(previous);
			installed = null;
			previous = null;
		}
	}
}
