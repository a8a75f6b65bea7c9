/*
 * Posted after a map tap to flag the report's map overlay for redraw and invalidate it.
 */
package com.evrevik.netoptimaster.log;

class MapRefreshTask implements Runnable {
    final OutDoorMapClickListener parent;

    MapRefreshTask(OutDoorMapClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.report.pointView.needRedraw = true;
        parent.report.pointView.invalidate();
    }
}
