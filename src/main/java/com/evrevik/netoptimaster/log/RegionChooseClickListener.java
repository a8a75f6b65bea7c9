/*
 * Opens the indoor report's region dialog, listing NetOptiUtils.handoverEvents with ticks taken
 * from handoverEnabled. OK runs RegionConfirmListener2; cancel has no listener and only closes the
 * dialog.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.view.View;

import com.evrevik.netoptimaster.util.NetOptiUtils;

class RegionChooseClickListener implements View.OnClickListener
{
    final InDoorReport report;
    
    RegionChooseClickListener(final InDoorReport inDoorReport) {
        this.report = inDoorReport;
    }
    
    @Override
    public void onClick(final View view) {
        final AlertDialog dialog = new AlertDialog.Builder(this.report).setTitle("选择区域").setMultiChoiceItems(NetOptiUtils.handoverEvents, NetOptiUtils.handoverEnabled, new RegionChoiceListener(this)).setPositiveButton("确定", new RegionConfirmListener2(this)).setNegativeButton("取消", null).create();
        // The dialog's list view is stored on the report, taken from the created dialog before it
        // is shown.
        this.report.pointList = dialog.getListView();
        dialog.show();
    }
}
