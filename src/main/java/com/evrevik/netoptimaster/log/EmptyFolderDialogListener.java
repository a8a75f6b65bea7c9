/*
 * Button handler for the empty station folder dialog. Its body is empty, so pressing it only
 * closes the dialog.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class EmptyFolderDialogListener implements DialogInterface.OnClickListener {
    final StationFolderClickListener parent;

    EmptyFolderDialogListener(StationFolderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
