/*
 * Handles a tap on the outdoor report's chart-type list. It records the tapped row as selected in
 * colorAdapter, resets the selector's right-hand drawable and hides the panel before any chart
 * screen opens. The chosen chart activity receives the report's fileName under the extra key
 * "name".
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.chart.InDoorReportBar;
import com.evrevik.netoptimaster.chart.InDoorReportPie;

/**
 * Chart type choice: it closes the panel, then item 0 opens the bar chart and item 1 the pie
 * chart, both for fileName.
 */
class ChartTypeItemListener implements AdapterView.OnItemClickListener {
    final OutDoorReport report;

    ChartTypeItemListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The selection is set before notifyDataSetChanged below, so the list redraws with this
        // row highlighted.
        report.colorAdapter.setSelectedIndex(i);
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        Drawable drawableSingleChoice = report.getResources().getDrawable(2130837642);
        drawableSingleChoice.setBounds(0, 0, drawableSingleChoice.getMinimumWidth(), drawableSingleChoice.getMinimumHeight());
        report.chartTypeSelector.setCompoundDrawables(null, null, drawableSingleChoice, null);
        report.colorAdapter.notifyDataSetChanged();
        report.chartTypePanel.setVisibility(View.GONE);
        // Positions other than 0 and 1 start no activity, but the panel has already closed.
        if (i == 0) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(report, InDoorReportBar.class);
            bundle.putString("name", report.fileName);
            intent.putExtras(bundle);
            report.startActivity(intent);
        }
        if(i==1) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(report, InDoorReportPie.class);
            bundle.putString("name", report.fileName);
            intent.putExtras(bundle);
            report.startActivity(intent);
        }
    }
}
