/*
 * Runnable that asks the owning SettingsActivity's feedbackAgent to update user info; it runs on
 * whatever thread executes it.
 */
package com.evrevik.netoptimaster.setting;

class UserInfoUpdateTask implements Runnable {
	
public void run() {
	activity.feedbackAgent.updateUserInfo();
	}

UserInfoUpdateTask(SettingsActivity activity) {
this.activity = activity;
}

final SettingsActivity activity;
}
