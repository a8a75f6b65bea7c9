/*
 * When the Baidu map finishes loading, projects the four screen corners, from (0,0) to
 * (screenWidth, screenHeight), to geographic points. It then gives pointView their bounding box,
 * so the overlay view has the visible area before anything is drawn.
 */
package com.evrevik.netoptimaster.dash;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback
{
	final OutDoorMapFragmentTab tab;

	MapLoadedListener(final OutDoorMapFragmentTab tab) { this.tab = tab; }

	@Override
	public void onMapLoaded() {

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
		
		
			// The bounds are the smallest box holding all four projected corners. screenWidth and
			// screenHeight must already be set, or the box collapses toward the top-left corner.
			LatLngBounds bounds=new LatLngBounds.Builder().include(leftUpLatLng).include(leftDownLatLng).include(rightUpLatLng).include(rightDownLatLng).build();
			
			tab.pointView.setBounds(bounds);

	}
};
