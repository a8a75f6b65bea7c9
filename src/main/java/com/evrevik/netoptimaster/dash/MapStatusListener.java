/*
 * After each pan or zoom finishes, recomputes the screen's geographic bounds the same way as on
 * map load and gives them to pointView. It then posts MapRefreshTask2, so the redraw runs on a
 * later pass of the looper, after this callback returns. Start and in-progress change events do
 * nothing.
 */
package com.evrevik.netoptimaster.dash;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener
{
	final OutDoorMapFragmentTab tab;

	MapStatusListener(final OutDoorMapFragmentTab tab) { this.tab = tab; }

	@Override
	public void onMapStatusChange(MapStatus status) { }

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
				Log.i("!!!!!!!","mapstatuschanged");
				Point leftUp = new Point();
				leftUp.x=0;
				leftUp.y=0;
				Point leftDown = new Point();
				leftDown.x=0;
				leftDown.y=tab.screenHeight;
				Point rightUp = new Point();
				rightUp.x=tab.screenWidth;
				rightUp.y=0;
				Point rightDown = new Point();
				rightDown.x=tab.screenWidth;
				rightDown.y=tab.screenHeight;
				
				LatLng leftUpLatLng=tab.baiduMap.getProjection().fromScreenLocation(leftUp);
				LatLng leftDownLatLng=tab.baiduMap.getProjection().fromScreenLocation(leftDown);
				LatLng rightUpLatLng=tab.baiduMap.getProjection().fromScreenLocation(rightUp);
				LatLng rightDownLatLng=tab.baiduMap.getProjection().fromScreenLocation(rightDown);
				
				LatLngBounds bounds=new LatLngBounds.Builder().include(leftUpLatLng).include(leftDownLatLng).include(rightUpLatLng).include(rightDownLatLng).build();
				tab.pointView.setBounds(bounds);
				// new Handler() binds to the calling thread's looper, so this callback must run on
				// a thread that has one, such as the main thread.
				Handler handler=new Handler();
				handler.post(new MapRefreshTask2(this));
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) { }
};
