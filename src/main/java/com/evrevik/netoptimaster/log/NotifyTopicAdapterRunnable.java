/*
 * Runs on the UI thread to append a loaded page of topic rows to the list and notify its adapter,
 * so that pages accumulate.
 */
package com.evrevik.netoptimaster.log;

class NotifyTopicAdapterRunnable implements Runnable {
	final com.evrevik.netoptimaster.log.LoadTopicsRunnable owner;
	
	NotifyTopicAdapterRunnable(com.evrevik.netoptimaster.log.LoadTopicsRunnable loader) {
		this.owner = loader;
	}
	
	public void run() {
		this.owner.owner.topics.addAll(this.owner.rows);
		this.owner.owner.adapter.notifyDataSetChanged();
	}
}
