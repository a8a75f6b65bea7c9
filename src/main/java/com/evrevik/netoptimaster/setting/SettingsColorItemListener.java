/*
 * Handles a tap in the threshold color row of the settings list: position 0 opens
 * SettingsColorActivity, and any other position is ignored.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;

import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class SettingsColorItemListener implements ItemClickListener {
    SettingsColorItemListener(SettingsActivity activity) {
        this.activity = activity;
      }

      final SettingsActivity activity;


	@Override
	public void onItemClick(int position) {
		// Only row 0 starts the color screen.
		if (position==0){

			Intent colorIntent = new Intent(activity, SettingsColorActivity.class);
			activity.startActivity(colorIntent);   //启动阈值颜色页面
			}
	}
}
