/*
 * Handles taps in the feedback and update section of the settings list. Position 0 opens the
 * feedback screen, 1 starts an update check, 2 opens the update log and 3 opens the about page.
 * Any other position does nothing.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;

import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;
import com.umeng.update.UmengUpdateAgent;

class SettingsUpdateItemListener implements ItemClickListener {
    SettingsUpdateItemListener(SettingsActivity activity) {
        this.activity = activity;
      }

      final SettingsActivity activity;


	@Override
	public void onItemClick(int position) {
		if (position==0){

			// feedbackAgent belongs to the activity and has to be set up before this row is
			// tapped.
			activity.feedbackAgent.startFeedbackActivity();  //反馈意见
		}else if (position==1){
			//检查更新
			UmengUpdateAgent.setUpdateOnlyWifi(false); 
			UmengUpdateAgent.update(activity.getApplicationContext());
			// The result listener is registered after the update call; it only reports the "no
			// update" case with a toast.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateResultListener(this));
		}else if (position==2){
			Intent socketServerIntent = new Intent(activity, SettingsActivityUpdateLog.class);
			activity.startActivity(socketServerIntent);   //启动更新日志页面
		}else if (position==3){
			Intent socketServerIntent = new Intent(activity, AboutActivity.class);
			activity.startActivity(socketServerIntent);   //启动关于本产品页面
		}
	}
}
