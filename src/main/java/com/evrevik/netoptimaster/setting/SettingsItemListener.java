/*
 * Turns a tap in the settings list into the matching screen. Position 0 opens the FTP server
 * settings, 1 the FTP file settings, 2 the HTTP settings and 3 the offline map demo. Any other
 * position is ignored.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;

import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class SettingsItemListener implements ItemClickListener {
    SettingsItemListener(SettingsActivity activity) {
        this.activity = activity;
      }

      final SettingsActivity activity;

	@Override
	public void onItemClick(int position) {
		// The positions must match the order of the rows in the list; adding or reordering rows
		// shifts which screen each one opens.
		if (position==0){
				Intent ftpserverIntent = new Intent(activity, SettingsActivityFtpServer.class);
				activity.startActivity(ftpserverIntent);   //启动FTP设置页面
			}
		else if (position==1){
			Intent ftpfileIntent = new Intent(activity, SettingsActivityFtpFile.class);
			activity.startActivity(ftpfileIntent);   //启动FTP设置页面
		}
		else if (position==2){
			Intent socketServerIntent = new Intent(activity, SettingsActivityHttp.class);
			activity.startActivity(socketServerIntent);   //启动HTTP设置页面
		}
		else if (position==3){
			Intent offlineIntent = new Intent(activity, OfflineDemo.class);
			activity.startActivity(offlineIntent);   //启动离线地图页面
		}
	}		
	
}
