/*
 * Applies the spinner's selected position as the map's monitored value and refreshes the range
 * labels for it. With nothing selected, only the map falls back to value 0, and the labels stay as
 * they were.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.SignalLevelUtil;

class MonitorSelectListener implements AdapterView.OnItemSelectedListener{

	final MapFragment fragment;

	MonitorSelectListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		
		fragment.mapView.setMonitorValue(pos);
		SignalLevelUtil.showRanges(pos, fragment.valueTexts);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		fragment.mapView.setMonitorValue(0);
	}

}
