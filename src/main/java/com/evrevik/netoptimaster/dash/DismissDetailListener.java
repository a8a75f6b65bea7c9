/*
 * Click handler for the log detail popup's close button; it dismisses the PopupWindow it was
 * given, and showDetailPopup builds a new one for each popup.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

class DismissDetailListener implements Button.OnClickListener{

	final LogFragment fragment;
	private final PopupWindow popup;
	DismissDetailListener (LogFragment fragment, PopupWindow popupWindow){
		this.fragment = fragment;
		this.popup = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
