/*
 * Turns on point display in the map tab and starts location if the map is not yet loaded.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;

	class LocateClickListener implements View.OnClickListener{
		LocateClickListener(OutDoorMapFragmentTab tab) {
			this.owner = tab;
		}
		final OutDoorMapFragmentTab owner;

		@Override
		public void onClick(View arg0) {
			owner.pointsEnabled = true;
			// The mapLoaded flag stops location from being started a second time.
			if(!owner.mapLoaded){owner.startLocation();owner.mapLoaded = true;}
		}
	};
