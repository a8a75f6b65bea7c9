/*
 * Requests the next topic page when the user scrolls to within threshold rows of the end. loading
 * stays true from a request until the item count grows, which blocks repeat requests. The first
 * growth advances page to 1.
 */
package com.evrevik.netoptimaster.log;

import android.widget.AbsListView;

class TopicListScrollListener implements AbsListView.OnScrollListener {
	private int threshold = 5;
    private int page = 0;
    private int lastCount = 0;
    private boolean loading = true;
    final com.evrevik.netoptimaster.log.TopicList owner;
    
    TopicListScrollListener(com.evrevik.netoptimaster.log.TopicList topicList) {
    	this.owner = topicList;
    }

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.loading) {
			if (totalItemCount > this.lastCount) {
				this.loading = false;
				this.lastCount = totalItemCount;
				this.page = (1 + this.page);
			}
		}
		
		// Example: with 20 items, 8 visible and the first at 7, 12 <= 12, so the next page loads.
		// An empty page leaves loading true, so no further pages are requested.
		if ((!this.loading) && (totalItemCount - visibleItemCount <= firstVisibleItem + this.threshold)) {
			this.owner.loadTopics(this.page);
			this.loading = true;
		}	
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
