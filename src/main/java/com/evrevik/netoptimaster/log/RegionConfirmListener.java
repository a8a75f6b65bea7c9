/*
 * OK handler of the region dialog. It walks every handoverEvents index against the dialog's
 * checked positions, draws markers when that array holds any entry, and then dismisses the dialog.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import com.evrevik.netoptimaster.util.NetOptiUtils;

class RegionConfirmListener implements DialogInterface.OnClickListener {
    final RegionDialogListener parent;

    RegionConfirmListener(RegionDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < NetOptiUtils.handoverEvents.length; i++) {
            if (!parent.report.regionListView.getCheckedItemPositions().get(i)) {
                parent.report.regionListView.getCheckedItemPositions().get(i, false);
            }
        }
        // regionListView is the list that RegionDialogListener stored before the dialog was shown.
        if (parent.report.regionListView.getCheckedItemPositions().size() > 0) {
            parent.report.drawMarkers();
        }
        dialog.dismiss();
    }
}
