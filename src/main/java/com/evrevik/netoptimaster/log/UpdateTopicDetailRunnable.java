/*
 * Runs on the UI thread after a topic load: it shows the header fields, then swaps the reply list
 * for the new rows and refreshes. Clearing first makes a repeated load replace the list rather
 * than append to it.
 */
package com.evrevik.netoptimaster.log;

class UpdateTopicDetailRunnable implements Runnable {
	final com.evrevik.netoptimaster.log.LoadTopicDetailRunnable owner;
	
	UpdateTopicDetailRunnable(com.evrevik.netoptimaster.log.LoadTopicDetailRunnable loader) {
		this.owner = loader;
	}

	@Override
	public void run() {
		this.owner.owner.showDetail(this.owner.owner.topic, this.owner.owner.userId, this.owner.owner.replyCount, this.owner.owner.dateCreate, this.owner.owner.signalingDataSize);
		this.owner.owner.replies.clear();
		this.owner.owner.replies.addAll(this.owner.rows);
		this.owner.owner.adapter.notifyDataSetChanged();
	}

}
