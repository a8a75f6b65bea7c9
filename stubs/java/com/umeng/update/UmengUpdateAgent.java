// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent (the update service is
// gone): update(Context) checks the Wi-Fi condition, then answers that there is no update; the
// result reaches the listener on the main thread, as the SDK delivers its network answer.
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {
	private static final int STATUS_NO_UPDATE = 1;
	private static final int STATUS_NONE_WIFI = 2;

	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		final int status;
		if (updateOnlyWifi && !onWifi(context)) {
			status = STATUS_NONE_WIFI;
		} else {
			status = STATUS_NO_UPDATE;
		}
		Log.i("UmengUpdateAgent", "update check: status " + status);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener listener = updateListener;
				if (listener != null)
					listener.onUpdateReturned(status, null);
			}
		});
	}

	private static boolean onWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
