/*
 * Forwards a click on one report tile to the adapter's callback along with that tile's position.
 * If no callback is set, the click does nothing.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;

class ReportItemClickListener implements View.OnClickListener {
	private final int position;
	final com.evrevik.netoptimaster.log.ReportListAdapter owner;
	
	ReportItemClickListener(com.evrevik.netoptimaster.log.ReportListAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}
	
	public void onClick(View view) {
		if (this.owner.itemClickListener != null)
			this.owner.itemClickListener.onItemClick(view, this.position);
	}
}
