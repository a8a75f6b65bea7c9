/*
 * Once the map has loaded, turns the four screen corners, from (0,0) to (screenWidth,
 * screenHeight), into map positions. It builds the bounds that enclose all four and gives them to
 * the report's pointView.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

class MapLoadedBoundsCallback implements BaiduMap.OnMapLoadedCallback {

	final OutDoorReport report;
	
	MapLoadedBoundsCallback(OutDoorReport report){
	
		this.report=report;
	}
	
	@Override
	public void onMapLoaded() {
		final Point nearLeft = new Point();
		nearLeft.x=0;
		nearLeft.y=0;
		final Point farLeft = new Point();
		farLeft.x=0;
		farLeft.y= report.screenHeight;
		final Point nearRight = new Point();
		nearRight.x= report.screenWidth;
		nearRight.y=0;
		final Point farRight = new Point();
		farRight.x= report.screenWidth;
		farRight.y= report.screenHeight;
		// The top corners use y 0 here. MapStatusBoundsListener uses report.actionBar.c() as the
		// top y instead, so the first bounds can differ from later ones.
		LatLng position1 =  report.baiduMap.getProjection().fromScreenLocation(nearLeft);
		LatLng position2 =  report.baiduMap.getProjection().fromScreenLocation(farLeft);
		LatLng position3 =  report.baiduMap.getProjection().fromScreenLocation(nearRight);
		LatLng position4 =  report.baiduMap.getProjection().fromScreenLocation(farRight);
		
		// All four corners are included, so the bounds cover the whole projected screen whatever
		// the corners' order on the map.
		LatLngBounds bounds=new LatLngBounds.Builder()
		.include(position1)
		.include(position2)
		.include(position3)
		.include(position4)
		.build();
		report.pointView.setBounds(bounds);
	}
}
