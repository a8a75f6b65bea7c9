/*
 * Runnable that marks the report's map overlay for redraw and invalidates it.
 */
package com.evrevik.netoptimaster.log;

class InvalidateTask implements Runnable {
    final OutDoorReport report;

    InvalidateTask(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void run() {
        report.pointView.needRedraw = true;
        report.pointView.invalidate();
    }
}
