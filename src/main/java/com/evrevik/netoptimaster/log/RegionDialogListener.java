/*
 * Opens a multi-choice dialog over handoverEvents, pre-checked from handoverTriggered, whose OK
 * button runs RegionConfirmListener.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.view.View;

import com.evrevik.netoptimaster.util.NetOptiUtils;

class RegionDialogListener implements View.OnClickListener {
    final OutDoorReport report;

    RegionDialogListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(report)
                .setTitle("选择区域")
                .setMultiChoiceItems(NetOptiUtils.handoverEvents, NetOptiUtils.handoverTriggered, new RegionMultiChoiceListener(this))
                .setPositiveButton("确定", new RegionConfirmListener(this))
                .setNegativeButton("取消", null)
                .create();

        // Stored before show so that RegionConfirmListener can read the checked positions through
        // the report when OK is pressed.
        report.regionListView = dialog.getListView();
        dialog.show();
    }
}
