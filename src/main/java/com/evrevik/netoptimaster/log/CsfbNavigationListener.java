package com.evrevik.netoptimaster.log;

import android.support.v7.app.d;

/**
 * Navigation callback: item 0 and any other item each load their own titles, icon and channel
 * data, then the rate and delay items are recomputed.
 */
class CsfbNavigationListener implements d {
    final CsfbReport report;

    CsfbNavigationListener(CsfbReport report) {
        this.report = report;
    }

    @Override
    public boolean a(int i, long l) {
        if (i == 0) {
            report.summaryText1.setText(report.getString(2131361886));
            report.summaryText2.setText(report.getString(2131361887));
            report.summaryText3.setText(report.getString(2131361888));
            report.statusIcon.setImageResource(2130837688);
        } else {
            report.summaryText1.setText(report.getString(2131361889));
            report.summaryText2.setText(report.getString(2131361890));
            report.summaryText3.setText(report.getString(2131361891));
            report.statusIcon.setImageResource(2130837689);
        }

        // Data is loaded (with its counts) before the delays are updated, and those are read by
        // the setValues calls below.
        report.loadChartData(i);
        report.updateDelays();
        // For example, 9 successes and 1 failure show "9/10" and 90%. With both at zero the
        // rate is shown as 0%.
        report.firstRow.setValues(report.sampleCountInt + "/" + (report.sampleCountInt + report.skippedCountInt),
                report.decimalFormat.format(report.sampleCountInt + report.skippedCountInt == 0 ? 0
                        : report.sampleCountInt * 100.0 / (report.sampleCountInt + report.skippedCountInt)) + "%");

        report.secondRow.setValues(report.decimalFormat.format(report.avgFirstDelay) + " ms",
                report.decimalFormat.format(report.setupDelayMax) + " ms");

        report.thirdRow.setValues(report.decimalFormat.format(report.avgFourthDelay) + " ms",
                report.decimalFormat.format(report.returnDelayMax) + " ms");

        return true;
    }
}
