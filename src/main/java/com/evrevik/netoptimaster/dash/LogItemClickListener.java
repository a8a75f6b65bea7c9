/*
 * Opens the detail popup for a tapped log row, anchored on the fragment's list view, with the row
 * position used as the index into rows.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.AdapterView;

class LogItemClickListener implements AdapterView.OnItemClickListener {

	final LogFragment fragment;

	LogItemClickListener(LogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.showDetailPopup(fragment.listView, position);
	}
}
