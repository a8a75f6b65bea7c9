/*
 * Open-map button handler that starts the fragment's image chooser; the result arrives in
 * MapFragment.onActivityResult.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.ImageButton;

class OpenMapListener implements ImageButton.OnClickListener {

	final MapFragment fragment;

	OpenMapListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openImageChooser();
	}

}
