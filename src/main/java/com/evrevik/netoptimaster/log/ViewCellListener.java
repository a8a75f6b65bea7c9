/*
 * Button handler reached from the cell dialog that OutDoorMapClickListener shows.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Redraws the map with only the test points whose PCI matches the selected cell, then puts the
 * full list back.
 */
class ViewCellListener implements DialogInterface.OnClickListener {
    final OutDoorMapClickListener parent;

    ViewCellListener(OutDoorMapClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Nothing happens unless both the test points and the drawn sites exist.
        if (parent.report.points != null && parent.report.pointView.sites != null) {
            // 保存全部测试点，只显示属于所选小区的点
            ArrayList allPoints = new ArrayList<>(parent.report.points);
            for (int m = parent.report.points.size() - 1; m > -1; m--) {
                // Iterating from the end means remove(m) shifts only elements already checked, so
                // no point is skipped.
                if (parent.report.points.get(m).pci != parent.report.pointView.sites.get(parent.report.selectedCellIndex).pci) {
                    parent.report.points.remove(m);
                }
            }
            parent.report.pointView.setMeasurePoints(parent.report.points, parent.report.baiduMap);
            parent.report.pointView.needRedraw = true;
            parent.report.pointView.invalidate();
            // points is rebuilt from the copy made before filtering, so later filters start again
            // from every point.
            parent.report.points = new ArrayList<>(allPoints);
        }

    }
}
