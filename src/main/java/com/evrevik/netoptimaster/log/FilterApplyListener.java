/*
 * Rebuilds the shown message list from all messages, keeping those whose name is switched on in
 * the filter map, then refreshes the list view.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Map;

class FilterApplyListener implements DialogInterface.OnClickListener {
	final com.evrevik.netoptimaster.log.SignalingDetailAnalyser owner;
	
	FilterApplyListener(com.evrevik.netoptimaster.log.SignalingDetailAnalyser analyser) {
		this.owner = analyser;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The list is cleared first so the result reflects only the current filter and not earlier
		// passes.
		this.owner.shownMessages.clear();
		Iterator iterator = this.owner.allMessages.iterator();
		while (iterator.hasNext()) {
			Map item = (Map)iterator.next();
			// Every message name must have an entry in filterMap, because a missing one unboxes
			// null and throws.
			if (((Boolean)this.owner.filterMap.get(item.get("name"))).booleanValue())
				this.owner.shownMessages.add(item);
		}
		this.owner.adapter.notifyDataSetChanged();
	}
}
