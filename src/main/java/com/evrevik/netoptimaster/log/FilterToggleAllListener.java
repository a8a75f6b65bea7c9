/*
 * Flips every filter between on and off, then filters the message list again and refreshes the
 * view in the same step.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Map;

class FilterToggleAllListener implements DialogInterface.OnClickListener {
	final com.evrevik.netoptimaster.log.SignalingDetailAnalyser owner;
	
	FilterToggleAllListener(com.evrevik.netoptimaster.log.SignalingDetailAnalyser analyser) {
		this.owner = analyser;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// invert every filter choice
		for (int i= 0; i < this.owner.filterMap.size(); i++) {
			if (this.owner.checkedFilters[i]) {
				this.owner.checkedFilters[i] = false;
				this.owner.filterMap.put(this.owner.filterNames[i], false);
			} else {
				this.owner.checkedFilters[i] = true;		
				this.owner.filterMap.put(this.owner.filterNames[i], true);
			}
		}
		
		// This is the same rebuild as the apply button: only messages whose name now maps to true
		// are shown.
		this.owner.shownMessages.clear();
		Iterator iterator = this.owner.allMessages.iterator();
		while (iterator.hasNext()) {
			Map item = (Map)iterator.next();
			if (((Boolean)this.owner.filterMap.get(item.get("name"))).booleanValue())
				this.owner.shownMessages.add(item);
		}
		this.owner.adapter.notifyDataSetChanged();
    }
}
