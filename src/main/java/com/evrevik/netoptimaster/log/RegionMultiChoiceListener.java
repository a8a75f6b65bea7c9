/*
 * Per-item check listener for the region dialog. It does nothing, so checks are read only when OK
 * is pressed.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class RegionMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final RegionDialogListener parent;

    RegionMultiChoiceListener(RegionDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }
}
