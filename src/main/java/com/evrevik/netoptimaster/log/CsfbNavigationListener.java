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
            report.countTitleView.setText(report.getString(2131361886));
            report.breakTitleView.setText(report.getString(2131361887));
            report.failTitleView.setText(report.getString(2131361888));
            report.networkImageView.setImageResource(2130837688);
        } else {
            report.countTitleView.setText(report.getString(2131361889));
            report.breakTitleView.setText(report.getString(2131361890));
            report.failTitleView.setText(report.getString(2131361891));
            report.networkImageView.setImageResource(2130837689);
        }

        // Data is loaded before the counts and delays are updated, and those are read by the
        // setValues calls below.
        report.loadChannelData(i);
        report.updateCounts();
        report.updateDelays();
        // For example, 9 successes and 1 failure show "9/10" and 90%. With both at zero the
        // division is 0.0/0 and gives NaN.
        report.rateItem.setValues(report.successCount + "/" + (report.successCount + report.failCount),
                report.decimalFormat.format(report.successCount * 100.0 / (report.successCount + report.failCount)) + "%");

        report.setupDelayItem.setValues(report.decimalFormat.format(report.setupDelayAvg) + " ms",
                report.decimalFormat.format(report.setupDelayMax) + " ms");

        report.returnDelayItem.setValues(report.decimalFormat.format(report.returnDelayAvg) + " ms",
                report.decimalFormat.format(report.returnDelayMax) + " ms");

        return true;
    }
}
