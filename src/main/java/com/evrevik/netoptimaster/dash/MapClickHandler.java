/*
 * Handles taps on the Baidu map. The tap is matched to the nearest plotted point, and a
 * translucent dialog shows that cell's azimuth, network type and name. The point view is then
 * marked with the chosen index and redrawn.
 */
package com.evrevik.netoptimaster.dash;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.util.NetOptiUtils;

	class MapClickHandler implements OnMapClickListener{
		MapClickHandler(OutDoorMapFragmentTab tab) { this.owner = tab;}
		final OutDoorMapFragmentTab owner;
		@Override
		public void onMapClick(LatLng point) {
			if(owner.pointView.pointList.size() > 0)
			{
				// The same index is used for pointList and stationData, so both lists must stay
				// aligned.
				int index = NetOptiUtils.findNearestIndex(owner.pointView.pointList, point);
				AlertDialog dialog = new AlertDialog.Builder(owner.context).setTitle("小区信息")
				.setMessage("方位角："+owner.pointView.stationData.get(index).azimuth 
						+ "\n网络类型："+owner.pointView.stationData.get(index).networkType
						+ "\n小区名称："+owner.pointView.stationData.get(index).cellName)
				.setPositiveButton("我知道了", new CellInfoDialogListener(this)).show();
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				// An alpha of 0.7 keeps the map visible under the dialog.
				lp.alpha = 0.7f;
				window.setAttributes(lp);
				
				owner.pointView.setIndex(index);
				Handler handler = new Handler();    
				// The redraw is posted to the current thread's looper rather than run inline.
				handler.post(new MapRefreshTask(this));
			}
		}

		@Override
		public boolean onMapPoiClick(MapPoi arg0) {
			return false;
		}
		
	}
