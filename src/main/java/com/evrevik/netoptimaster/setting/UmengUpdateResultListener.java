/*
 * Receives the outcome of an update check and shows an "already latest version" toast on the
 * owner's activity when the status is 1. Every other status is ignored.
 */
package com.evrevik.netoptimaster.setting;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateResultListener implements UmengUpdateListener{
    UmengUpdateResultListener(SettingsUpdateItemListener owner) {
        this.owner = owner;
      }

      final SettingsUpdateItemListener owner;

	
	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {

		// Status 1 means no update, as the comment below says; other statuses are left to the
		// update library's default handling.
		if (updateStatus == 1){
			//没有更新
			 Toast.makeText(owner.activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
	
	
}
