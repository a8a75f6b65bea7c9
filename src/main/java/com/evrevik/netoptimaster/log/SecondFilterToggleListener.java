/*
 * Toggles the outdoor report's chart-type panel, the mirror of FilterToggleListener. It first
 * closes the KPI list panel and resets its selector's drawable. Then chartTypeShown decides
 * whether the chart-type panel opens or closes, and that selector's drawable is swapped to match.
 * The map overlay is flagged and invalidated afterwards.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.drawable.Drawable;
import android.view.View;

class SecondFilterToggleListener implements View.OnClickListener {
    final OutDoorReport report;

    SecondFilterToggleListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        Drawable drawableMuliChoice = report.getResources().getDrawable(2130837642);
        report.kpiListPanel.setVisibility(View.GONE);
        // Cleared along with the hide above, so a later tap on the KPI selector reopens the list
        // instead of closing it.
        report.kpiListShown = false;
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        drawableMuliChoice.setBounds(0, 0, drawableMuliChoice.getMinimumWidth(), drawableMuliChoice.getMinimumHeight());
        // 使用带位移映射的Drawable
        report.kpiSelector.setCompoundDrawables(null, null, drawableMuliChoice, null);

        Drawable drawableSingleChoice;
        report.kpiListPanel.setVisibility(View.GONE);
        if (report.chartTypeShown == false) {
            drawableSingleChoice = report.getResources().getDrawable(2130837643);
            report.chartTypePanel.setVisibility(View.VISIBLE);
            report.chartTypeShown = true;
        } else {
            drawableSingleChoice = report.getResources().getDrawable(2130837642);
            report.chartTypePanel.setVisibility(View.GONE);
            report.chartTypeShown = false;
        }
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        drawableSingleChoice.setBounds(0, 0, drawableSingleChoice.getMinimumWidth(), drawableSingleChoice.getMinimumHeight());
        // 使用带位移映射的Drawable
        report.chartTypeSelector.setCompoundDrawables(null, null, drawableSingleChoice, null);

        report.pointView.needRedraw = true;
        report.pointView.invalidate();
    }
}
