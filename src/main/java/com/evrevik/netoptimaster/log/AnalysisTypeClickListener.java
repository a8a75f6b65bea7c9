/*
 * Forwards a pick in LogOptionsPopup's analysis-type dialog to openReport as which + 1, so item 0
 * opens the outdoor report and item 1 the indoor one.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class AnalysisTypeClickListener implements DialogInterface.OnClickListener
{
    final LogOptionsPopup owner;
    
    AnalysisTypeClickListener(final LogOptionsPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        this.owner.openReport(which + 1);
    }
}
