/*
 * Row that carries a caller-built View for UiListView to embed; clickable defaults to false and
 * view to null.
 */
package com.evrevik.netoptimaster.uilistview.model;

import android.view.View;

public class ViewItem implements Row {
	
	private boolean clickable;
	
	private View view;
	
	public View getView() {
		return view;
	}
	
	@Override
	public boolean isClickable() {
		return clickable;
	}

}
