/*
 * Toggles the map tab between normal and satellite map types, swapping the button background and
 * recording the new mode in the tab.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.evrevik.netoptimaster.R;

	class MapTypeClickListener implements View.OnClickListener{
		MapTypeClickListener(OutDoorMapFragmentTab tab) { this.owner = tab;}
		final OutDoorMapFragmentTab owner;
		
		@Override
		public void onClick(View arg0) {
			
			// mode 1: normal map, mode 2: satellite map
			if (owner.mode == 1) {
				owner.nextButton.setBackgroundResource(R.drawable.mapmode_next32_over);
				owner.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				owner.mode = 2;
			} else {
				owner.nextButton.setBackgroundResource(R.drawable.mapmode_next32);
				owner.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				owner.mode = 1;
			}
		}
	}
