/*
 * Info button handler that opens the map info popup, anchored on the root view that onCreateView
 * built.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.ImageButton;

class ShowInfoListener implements ImageButton.OnClickListener {

	final MapFragment fragment;
	private final View parentView;
	
	ShowInfoListener(MapFragment fragment, View parentView) {
		this.fragment = fragment;
		this.parentView = parentView;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showInfoPopup(parentView);
	}
}
