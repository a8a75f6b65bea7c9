/*
 * Handles the scan-range spinner. Position 15 stops location and recording. Any other position is
 * stored as tickCount and needs an active log name. Positions 1 to 14 then show the ranges for
 * index pos-1, turn point display off and start recording, starting location once if the map is
 * not loaded; position 0 starts nothing.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Toast;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

	class ScanRangeSelectedListener implements OnItemSelectedListener
	{
		ScanRangeSelectedListener(OutDoorMapFragmentTab tab) { this.owner = tab;}
		final OutDoorMapFragmentTab owner;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int pos, long id) {
			if (pos != 15) {
				owner.tickCount = pos;
				
				owner.logManager = ((NetOptiMaster) owner.context).getDiagLogManager();
				owner.stationName = owner.logManager.getLogName();
				if (owner.stationName == null) {
					// A duration of 1 is Toast.LENGTH_LONG.
					Toast.makeText(owner.context, "打点前先开启日志记录，不然打点数据不会被保存！！！", 1)
							.show();
				} else {
					if (pos > 0 && pos < 15)
						SignalLevelUtil.showRanges(pos-1,owner.textViews);
					
					if(pos != 0 && pos !=15){
						owner.pointsEnabled=false;
						owner.recording = true;
						if(!owner.mapLoaded){owner.startLocation();owner.mapLoaded = true;}
					}
				}
			}
			if (pos == 15) {
				Toast.makeText(owner.context, "结束定位", Toast.LENGTH_SHORT).show();
				owner.locationClient.stop();
				owner.mapLoaded = false;
				owner.recording = false;

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	}
