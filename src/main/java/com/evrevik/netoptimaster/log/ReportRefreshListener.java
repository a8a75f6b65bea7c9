/*
 * On click, redraws the station sites on the outdoor report from its stationData, passing 1 as the
 * second argument.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;

class ReportRefreshListener implements View.OnClickListener {
    final OutDoorReport report;

    ReportRefreshListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.drawStationSites(report.stationData, 1);
    }
}
