/*
 * Redraws the RRC report's chart on every message it receives, whatever the message holds.
 */
package com.evrevik.netoptimaster.log;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final RrcReport report;

    RefreshHandler(RrcReport report) {
        this.report = report;
    }

    @Override
    public void handleMessage(Message msg) {
        report.redrawChart();
    }
}
