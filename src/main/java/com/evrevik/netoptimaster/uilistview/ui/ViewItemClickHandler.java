/*
 * Click listener for custom ViewItem containers: it reads the Integer position tag set by
 * bindViewItem and passes it to the list's listener when one is registered.
 */
package com.evrevik.netoptimaster.uilistview.ui;

import android.view.View;

class ViewItemClickHandler implements View.OnClickListener  {
	final UiListView listView;
	
	ViewItemClickHandler(UiListView listView) {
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
