/*
 * Receives fixes from the Baidu location client, keeps the latest one on the owning activity as a
 * LatLng, and stops the client once a fix arrives.
 */
package com.evrevik.netoptimaster;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public class BaiduLocationListener implements BDLocationListener {
	final NetOptiMaster owner;

	public BaiduLocationListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix shows a long toast asking the user to enable location in settings, and leaves
		// the earlier currentLocation in place.
		if (location == null) {
			Toast.makeText(owner, "未开启定位,建议到设置中开启定位",
					Toast.LENGTH_LONG).show();
			return;
		}
		owner.currentLocation = new LatLng(location.getLatitude(),
				location.getLongitude());
		owner.locationClient.stop();
	}

}
