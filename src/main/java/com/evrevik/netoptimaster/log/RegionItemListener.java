/*
 * Handles a tap in the KPI list. It highlights the row, shows its name on the KPI selector, closes
 * the list panel and then calls onMetricSelected.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.NetOptiUtils;

class RegionItemListener implements AdapterView.OnItemClickListener {
    final OutDoorReport report;

    RegionItemListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        report.kpiAdapter.setSelectedIndex(i);

        // 修改Drawable ，否则每次都是从上次的基础上偏移
        Drawable drawableSingleChoice = report.getResources().getDrawable(2130837642);
        drawableSingleChoice.setBounds(0, 0, drawableSingleChoice.getMinimumWidth(), drawableSingleChoice.getMinimumHeight());
        report.kpiSelector.setCompoundDrawables(null, null, drawableSingleChoice, null);

        // The name is looked up in kpiGroups by the group highlighted in kpiGroupAdapter. For
        // example, group 2 and row 3 show kpiGroups[2][3].
        int kpiGroupIndex = report.kpiGroupAdapter.getSelectedIndex();
        report.kpiSelector.setText(NetOptiUtils.kpiGroups[kpiGroupIndex][i]);

        report.kpiListPanel.setVisibility(View.GONE);
        report.kpiListShown = false;

        report.onMetricSelected();
    }
}
