/*
 * Handles a tap in a settings list. Only row 0 does anything: it opens the Compatiblemode screen
 * from the owning SettingsActivity.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;

import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class CompatibleItemListener implements ItemClickListener {
    CompatibleItemListener(SettingsActivity activity) {
        this.activity = activity;
      }

      final SettingsActivity activity;


	@Override
	public void onItemClick(int position) {
		// Any other position is ignored.
		if (position==0){
			
			Intent compatibleIntent = new Intent(activity, Compatiblemode.class);
			activity.startActivity(compatibleIntent);   //启动兼容模式切换页面
			}
	}
}
