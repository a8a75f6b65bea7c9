/*
 * Handler for the reset button that removes the most recently added track from the map view.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.ImageButton;

class ZoomResetListener implements ImageButton.OnClickListener {

	final MapFragment fragment;

	ZoomResetListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mapView.removeLastTrack();
	}

}
