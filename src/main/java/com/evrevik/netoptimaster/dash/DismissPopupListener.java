/*
 * Click handler for the map info popup's close button; it dismisses the PopupWindow passed in by
 * showInfoPopup, and each popup gets its own instance.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

class DismissPopupListener implements Button.OnClickListener{

	final MapFragment fragment;
	private final PopupWindow popup;
	DismissPopupListener (MapFragment fragment, PopupWindow popupWindow){
		this.fragment = fragment;
		this.popup = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
