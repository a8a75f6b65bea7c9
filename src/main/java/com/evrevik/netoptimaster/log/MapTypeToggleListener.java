/*
 * Click handler for the map-type button of the outdoor report.
 */
package com.evrevik.netoptimaster.log;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Switches the map between normal and satellite, keeping displayMode and the button background in
 * step.
 */
class MapTypeToggleListener implements View.OnClickListener {
    final OutDoorReport report;

    MapTypeToggleListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        Log.i("!!!!!!!", "进来了");
        // Any mode other than normal is treated as satellite, so every tap lands on one of the two
        // types.
        if (report.displayMode == BaiduMap.MAP_TYPE_NORMAL) {
            report.toggleButton.setBackgroundResource(2130837697);
            report.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            // displayMode is the only record of the current type; the map itself is never asked.
            report.displayMode = BaiduMap.MAP_TYPE_SATELLITE;
        } else {
            report.toggleButton.setBackgroundResource(2130837672);
            report.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            report.displayMode = BaiduMap.MAP_TYPE_NORMAL;
        }
    }
}
