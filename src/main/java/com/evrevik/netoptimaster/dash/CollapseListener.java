/*
 * Collapses the map fragment's value panel when its hide button is tapped, and swaps which of the
 * two toggle buttons is visible.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.ImageButton;

class CollapseListener implements ImageButton.OnClickListener {

	final MapFragment fragment;

	CollapseListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//hide info
		fragment.infoPanel.setVisibility(View.GONE);
		// GONE rather than INVISIBLE, so the panel and hide button give up their layout space.
		fragment.hideButton.setVisibility(View.GONE);
		fragment.showButton.setVisibility(View.VISIBLE);
	}

}
