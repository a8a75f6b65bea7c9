/*
 * Cancel handler for LogDetailAnalyser's filter dialog that does nothing, so filteredEntries is
 * not rebuilt; ticks already written by FilterChoiceListener2 stay as set.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class FilterCancelListener implements DialogInterface.OnClickListener
{
    final LogDetailAnalyser analyser;
    
    FilterCancelListener(final LogDetailAnalyser analyser) {
        this.analyser = analyser;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
