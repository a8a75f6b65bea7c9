/*
 * Opens the detail screen for a tapped topic. The row is the map built for the topic list, and
 * only its "topicId" value is passed on, under that same key.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final com.evrevik.netoptimaster.log.TopicList owner;
	
	TopicItemClickListener(com.evrevik.netoptimaster.log.TopicList topicList) {
		this.owner = topicList;
	}
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Intent intent = new Intent(this.owner, TopicDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("topicId", (String)(((Map)adapter.getItemAtPosition(position)).get("topicId")));
		intent.putExtras(bundle);
		this.owner.startActivity(intent);
    }	
}
