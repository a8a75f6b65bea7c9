/*
 * Reopens the map value panel by showing the panel and its hide button and hiding the show button,
 * the reverse of CollapseListener.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.ImageButton;

class ExpandListener implements ImageButton.OnClickListener {

	final MapFragment fragment;

	ExpandListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.infoPanel.setVisibility(View.VISIBLE);
		fragment.hideButton.setVisibility(View.VISIBLE);
		fragment.showButton.setVisibility(View.GONE);		
	}

}
