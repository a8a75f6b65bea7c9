/*
 * On each click, opens the map tab's popup window, passing the tab's root view.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;

	class TabClickListener implements View.OnClickListener{
		TabClickListener(OutDoorMapFragmentTab tab) { this.owner = tab;}
		final OutDoorMapFragmentTab owner;

		@Override
		public void onClick(View arg0) {
			owner.showPopupWindow(owner.rootView);
		}
	}
