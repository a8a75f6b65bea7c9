// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (no analytics service
// here): setCatchUncaughtExceptions records whether the SDK would catch uncaught exceptions (the
// app only turns it off) and logs the choice.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	private static boolean catchUncaughtExceptions = true;

	public static void setCatchUncaughtExceptions(boolean enabled) {
		catchUncaughtExceptions = enabled;
		Log.i("MobclickAgent", "catch uncaught exceptions: " + catchUncaughtExceptions);
	}
}
