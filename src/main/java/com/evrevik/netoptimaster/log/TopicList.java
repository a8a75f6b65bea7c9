/*
 * Activity that shows a page-by-page list of topics, with each map's "topic", "userId",
 * "replyCount" and "dateReply" values bound to the row views of topic_entry by a SimpleAdapter.
 * onStart builds the list, adapter and listeners, then starts LoadTopicsRunnable on a new thread
 * for page 0. The runnable and the click and scroll listeners all get this activity, so they can
 * reach the shared topics list and adapter.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evrevik.netoptimaster.R;

import java.util.ArrayList;

public class TopicList extends g {
	String deviceId;
	ArrayList topics;
	SimpleAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topiclist);
		deviceId=((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		a_2 abar=b();
		abar.d();
		if (abar != null) {
			abar.c(true);
			abar.d(true);
		}
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()) {
			case android.R.id.home:{
				finish();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// A new empty list is made on every onStart, so coming back to the screen drops the
		// earlier rows and loads page 0 again.
		topics=new ArrayList();
		ListView lv=(ListView)findViewById(R.id.listView1);
		adapter=new SimpleAdapter(this,topics,R.layout.topic_entry,
			new String[]{"topic","userId","replyCount","dateReply"},
			new int[]{R.id.topic_title,R.id.topic_author_name,R.id.topic_reply_count,R.id.topic_reply_date});
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new TopicItemClickListener(this));
		lv.setOnScrollListener(new TopicListScrollListener(this));
		loadTopics(0);
	}

	void loadTopics(int pagenum){
		new Thread(new LoadTopicsRunnable(this,pagenum)).start();
	}
}
