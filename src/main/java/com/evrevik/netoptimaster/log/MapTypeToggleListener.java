package com.evrevik.netoptimaster.log;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Switches the map between normal and satellite, keeping mapType and the button background in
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
        // Any value other than NORMAL switches back to NORMAL.
        if (report.mapType == BaiduMap.MAP_TYPE_NORMAL) {
            report.mapTypeButton.setBackgroundResource(2130837697);
            report.baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            report.mapType = BaiduMap.MAP_TYPE_SATELLITE;
        } else {
            report.mapTypeButton.setBackgroundResource(2130837672);
            report.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            report.mapType = BaiduMap.MAP_TYPE_NORMAL;
        }
    }
}
