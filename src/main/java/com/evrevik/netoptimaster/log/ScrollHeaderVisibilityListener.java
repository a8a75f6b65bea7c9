/*
 * Hides the topic header once the list is scrolled past its first row and shows it again at the
 * top. The check runs only when the scroll state changes, not on every scroll callback.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.widget.AbsListView;

class ScrollHeaderVisibilityListener implements AbsListView.OnScrollListener {
	final com.evrevik.netoptimaster.log.TopicDetail owner;
	
	ScrollHeaderVisibilityListener(com.evrevik.netoptimaster.log.TopicDetail topicDetail) {
		this.owner = topicDetail;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getFirstVisiblePosition() > 0)
			this.owner.container.setVisibility(View.GONE);
		else
			this.owner.container.setVisibility(View.VISIBLE);
	}
}
