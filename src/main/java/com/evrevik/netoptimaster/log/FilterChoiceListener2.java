/*
 * Writes each tick or untick in LogDetailAnalyser's filter dialog straight into the analyser's
 * shared state before any confirm; FilterConfirmListener later reads filterStates to pick which
 * entries to show.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class FilterChoiceListener2 implements DialogInterface.OnMultiChoiceClickListener
{
    final LogDetailAnalyser analyser;
    
    FilterChoiceListener2(final LogDetailAnalyser analyser) {
        this.analyser = analyser;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which, final boolean isChecked) {
        // Index and name must line up: which indexes both checkedItems and sortedNames.
        this.analyser.checkedItems[which] = isChecked;
        this.analyser.filterStates.put(this.analyser.sortedNames[which], isChecked);
    }
}
