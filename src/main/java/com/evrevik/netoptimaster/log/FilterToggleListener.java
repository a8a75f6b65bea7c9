/*
 * Toggles the KPI list panel of the outdoor report when its selector is tapped. It closes the
 * chart-type panel first, so this handler never leaves both panels open. The kpiListShown flag
 * decides which way the toggle goes, and each selector's right-hand drawable is swapped to match
 * its panel. The map overlay is then flagged and invalidated.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.drawable.Drawable;
import android.view.View;

class FilterToggleListener implements View.OnClickListener {
    final OutDoorReport report;

    FilterToggleListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        Drawable drawableSingleChoice = report.getResources().getDrawable(2130837642);
        report.chartTypePanel.setVisibility(View.GONE);
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        drawableSingleChoice.setBounds(0, 0, drawableSingleChoice.getMinimumWidth(), drawableSingleChoice.getMinimumHeight());
        report.chartTypeSelector.setCompoundDrawables(null, null, drawableSingleChoice, null);
        // Cleared here because the chart-type panel was just hidden above, which keeps the flag in
        // step with the view.
        report.chartTypeShown = false;
        Drawable drawableMuliChoice;
        if (report.kpiListShown == false) {
            drawableMuliChoice = report.getResources().getDrawable(2130837643);
            report.kpiListPanel.setVisibility(View.VISIBLE);
            // 先更新
            report.kpiAdapter.notifyDataSetChanged();
            report.kpiListShown = true;
        } else {
            drawableMuliChoice = report.getResources().getDrawable(2130837642);
            report.kpiListPanel.setVisibility(View.GONE);
            report.kpiListShown = false;
        }
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        drawableMuliChoice.setBounds(0, 0, drawableMuliChoice.getMinimumWidth(), drawableMuliChoice.getMinimumHeight());
        // 使用带位移映射的Drawable
        report.kpiSelector.setCompoundDrawables(null, null, drawableMuliChoice, null);
        report.pointView.needRedraw = true;
        report.pointView.invalidate();
    }
}
