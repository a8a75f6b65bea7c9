/*
 * Cancel handler for the cell information dialog. Its body is empty, so the dialog simply closes.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class MapClickCancelListener implements DialogInterface.OnClickListener {
    final OutDoorMapClickListener parent;

    MapClickCancelListener(OutDoorMapClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
