/*
 * Click listener that dismisses the PopupWindow given at construction whenever the view it is
 * attached to is clicked.
 */
package com.evrevik.netoptimaster.dash;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener
{
	final OutDoorMapFragmentTab tab;
	
	private final PopupWindow window;

	PopupDismissListener(final OutDoorMapFragmentTab tab, PopupWindow window) {
		this.tab = tab;
		this.window = window;
	}
	
	@Override
	public void onClick(View view) { window.dismiss(); }
}
