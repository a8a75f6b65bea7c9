/*
 * Callback that receives the zero-based position of the clicked row in UiListView.
 */
package com.evrevik.netoptimaster.uilistview.ui;

public interface ItemClickListener {
	void onItemClick(int position);
}
