/*
 * Click listener for ListItem cells: it reads the Integer position tag on the clicked view and
 * passes it to the list's listener when one is set.
 */
package com.evrevik.netoptimaster.uilistview.ui;

import android.view.View;

class ItemClickHandler implements View.OnClickListener  {
	final UiListView listView;
	
	ItemClickHandler(UiListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		if (listView.listener != null) {
			int position = (Integer)v.getTag();
			listView.listener.onItemClick(position);
		}
	}
}
