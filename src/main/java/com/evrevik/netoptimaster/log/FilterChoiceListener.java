/*
 * Records one ticked or unticked filter in both the checked array and the name-to-flag map, using
 * the index into filterNames. The shown list changes only once the filter is applied.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final com.evrevik.netoptimaster.log.SignalingDetailAnalyser owner;
	
	FilterChoiceListener(com.evrevik.netoptimaster.log.SignalingDetailAnalyser analyser) {
		this.owner = analyser;
	}
    
	public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
		// Both structures are written together so that the dialog's ticks and the map used for
		// filtering stay in step.
		this.owner.checkedFilters[which] = isChecked;
		this.owner.filterMap.put(this.owner.filterNames[which], Boolean.valueOf(isChecked));
	}
}
