/*
 * Cancel handler for LogOptionsPopup's analysis-type dialog that does nothing: pressing an
 * AlertDialog button already closes the dialog, and no report is opened.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
    final LogOptionsPopup owner;
    
    DialogCancelListener(final LogOptionsPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
