/*
 * Handles a tap on the KPI group list. It sizes the KPI panel for the group, lists that group's
 * entries through showStationList and highlights the tapped group.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.NetOptiUtils;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final OutDoorReport report;

    ItemSelectListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ViewGroup.LayoutParams params = report.kpiListPanel.getLayoutParams();
        if(i == 1) {
            // Group 1 gets a taller panel, 710 px; every other group gets 480.
            params.height = 710;
        } else {
            params.height = 480;
        }

        report.showStationList(NetOptiUtils.kpiGroups[i]);
        report.kpiGroupAdapter.setSelectedIndex(i);
        report.kpiGroupAdapter.notifyDataSetChanged();
    }
}
