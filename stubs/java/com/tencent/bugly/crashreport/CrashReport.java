// Stand-in for the Bugly SDK's com.tencent.bugly.crashreport.CrashReport, a crash-report service that
// cannot be had here: initCrashReport only notes in the log that crash reporting would start.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
	public static void initCrashReport(Context context, String appId, boolean debug) {
		Log.i("CrashReport", "crash reports for " + appId + " are not sent: no crash-report service here");
	}
}
