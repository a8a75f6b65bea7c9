// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateListener: receives the result of
// an update check (status 0 update found, 1 no update, 2 not on Wi-Fi, 3 timeout).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
