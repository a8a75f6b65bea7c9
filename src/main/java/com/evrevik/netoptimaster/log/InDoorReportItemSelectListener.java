/*
 * When a position is picked in the indoor report's selector, reloads that position's indoor points
 * from the report's file, redraws them as the map track, and updates the info texts' ranges for
 * the same position.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

class InDoorReportItemSelectListener implements AdapterView.OnItemSelectedListener
{
    final InDoorReport report;
    
    InDoorReportItemSelectListener(final InDoorReport inDoorReport) {
        this.report = inDoorReport;
    }
    
    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        // The static loader is handed the application context on every selection, before the load
        // that follows.
        FileDataLoader.setContext(this.report.getApplicationContext());
        this.report.trackPoints = FileDataLoader.loadIndoorPoints(this.report.reportPath, position);
        // Clearing comes before appending, and the same position index drives both the points
        // loaded and the ranges shown.
        this.report.mapView.clearTrack();
        this.report.mapView.appendTrack(this.report.trackPoints);
        SignalLevelUtil.showRanges(position, this.report.infoTexts);
    }
    
    @Override
    public void onNothingSelected(final AdapterView adapterView) {
    }
}
