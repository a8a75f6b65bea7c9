/*
 * After each map pan or zoom ends, turns the screen corners back into map positions and gives the
 * enclosing bounds to the report's pointView. It then sets pointView's boundsChanged flag and
 * invalidates it. The start and in-progress callbacks do nothing, so the overlay updates once per
 * gesture rather than on every frame.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

class MapStatusBoundsListener implements
		BaiduMap.OnMapStatusChangeListener {

	final OutDoorReport report;
	
	MapStatusBoundsListener(OutDoorReport report){
		this.report=report;
	}
	
	@Override
	public void onMapStatusChange(MapStatus status) {
		
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		final Point nearLeft = new Point();
		nearLeft.x=0;
		// The top y is report.actionBar.c() rather than the 0 used by MapLoadedBoundsCallback.
		nearLeft.y= report.actionBar.c();
		final Point farLeft = new Point();
		farLeft.x=0;
		farLeft.y= report.screenHeight;
		final Point nearRight = new Point();
		nearRight.x= report.screenWidth;
		nearRight.y= report.actionBar.c();
		final Point farRight = new Point();
		farRight.x= report.screenWidth;
		farRight.y= report.screenHeight;
		LatLng position1 =  report.baiduMap.getProjection().fromScreenLocation(nearLeft);
		LatLng position2 =  report.baiduMap.getProjection().fromScreenLocation(farLeft);
		LatLng position3 =  report.baiduMap.getProjection().fromScreenLocation(nearRight);
		LatLng position4 =  report.baiduMap.getProjection().fromScreenLocation(farRight);
		
		LatLngBounds bounds=new LatLngBounds.Builder()
		.include(position1)
		.include(position2)
		.include(position3)
		.include(position4)
		.build();
		report.pointView.setBounds(bounds);
		// The flag is set before invalidate so the redraw that invalidate schedules already sees
		// it.
		report.pointView.needRedraw=true;
		report.pointView.invalidate();
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		
	}

}
