package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Redraws the map with only the test points whose cellId matches the selected cell, then puts the
 * full list back.
 */
class ViewCellListener implements DialogInterface.OnClickListener {
    final OutDoorMapClickListener parent;

    ViewCellListener(OutDoorMapClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        if (parent.report.testPoints != null && parent.report.cellMapView.cellInfos != null) {
            // 保存全部测试点，只显示属于所选小区的点
            ArrayList allPoints = new ArrayList<>(parent.report.testPoints);
            // Iterates backwards so that remove(m) does not shift indexes that have not been
            // visited yet.
            for (int m = parent.report.testPoints.size() - 1; m > -1; m--) {
                if (parent.report.testPoints.get(m).cellId != parent.report.cellMapView.cellInfos.get(parent.report.selectedCellIndex).cellId) {
                    parent.report.testPoints.remove(m);
                }
            }
            parent.report.cellMapView.showTestPoints(parent.report.testPoints, parent.report.baiduMap);
            parent.report.cellMapView.needRedraw = true;
            parent.report.cellMapView.invalidate();
            // Restores the unfiltered list after drawing, so later filters start from all points
            // again.
            parent.report.testPoints = new ArrayList<>(allPoints);
        }

    }
}
