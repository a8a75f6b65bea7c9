/*
 * Shows and cancels a single status notification titled DiagService. Tapping it opens the
 * NetOptiMaster activity. Both methods use notification id 0, so each show replaces the previous
 * notification and cancel removes it.
 */
package com.evrevik.netoptimaster.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;

public class NotificationHelper {
	
	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public void show(String text) {
		NotificationCompat.Builder noti = new NotificationCompat.Builder(this.context);
		noti.setSmallIcon(R.drawable.ic_launcher);
		noti.setContentTitle("DiagService");
		noti.setContentText(text);
		noti.setAutoCancel(true);
		
		// FLAG_UPDATE_CURRENT reuses and refreshes an existing pending intent with request code 0
		// instead of adding another. FLAG_IMMUTABLE stops the receiver from filling in the intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, NetOptiMaster.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		noti.setContentIntent(pendingIntent);
		// getNotification is the builder's older name for build().
		notificationManager.notify(0, noti.getNotification());    
	}	
	
	public void cancel() {
		notificationManager.cancel(0);
	}
	
	private Context context = null;
	private NotificationManager notificationManager = null;

}
