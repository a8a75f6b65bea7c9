/*
 * Shows one discussion topic and its replies. onCreate reads the topicId from the intent and the
 * device id. onStart binds the replies list view to a fresh empty list through a SimpleAdapter
 * with an HtmlViewBinder, adds a scroll listener and then calls loadReplies. loadReplies starts
 * LoadTopicDetailRunnable on a new thread. showDetail fills the header fields and wires the
 * download and reply buttons to listeners that receive this activity.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.ArrayList;

public class TopicDetail extends g {
	LinearLayout container = null;

	/**
	 * Backs the adapter; it is replaced on every onStart before loading, so each reload starts
	 * from an empty list.
	 */
	ArrayList replies;

	SimpleAdapter adapter = null;

	String topicId;
	String deviceId = null;
	
	String topic;
	String userId;
	String replyCount;
	String dateCreate;
	String signalingDataSize;

	/**
	 * Touches views, so it must run on the UI thread.
	 */
	final void showDetail(String floor, String userId, String dateReply, String replyText, String replyName) {
		((TextView)findViewById(R.id.floor)).setText(floor);
		((TextView)findViewById(R.id.userId)).setText(userId);
		((TextView)findViewById(R.id.dateReply)).setText(dateReply);
		((TextView)findViewById(R.id.replyText)).setText(replyText);
		
		Button btn = (Button)findViewById(R.id.reply_file);
		// replyName is parsed as a byte count and shown in whole KB by integer division, so "5000"
		// shows 4KB and "1000" shows 0KB. A non-numeric value throws NumberFormatException.
		btn.setText("信令回复（" + Integer.parseInt(replyName) / 1024 + "KB）");
		btn.setOnClickListener(new DownloadClickListener(this));
		
		btn = (Button)findViewById(R.id.reply);
		btn.setOnClickListener(new ReplyClickListener(this));
	}

	final void loadReplies() {
		// Loading runs on a new thread each time, and onStart calls this again on every start.
		new Thread(new LoadTopicDetailRunnable(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ic_topic);

		Bundle bundle = getIntent().getExtras();
		topicId = bundle.getString("topicId");
		
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		deviceId = tm.getDeviceId();
		
		a_2 actionBar = b();
		actionBar.d();
		if(actionBar!=null) {
			actionBar.c(true);
			actionBar.d(true);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();

		container = (LinearLayout) findViewById(R.id.topicContainer);

		replies = new ArrayList();
		ListView listView = (ListView) findViewById(R.id.replies);
		adapter = new SimpleAdapter(this, replies, R.layout.topic_reply,
				new String[] { "floor", "userId", "dateReply", "reply" },
				new int[] { R.id.tdFloor, R.id.userId, R.id.tdReplyDate,
						R.id.tdReply });
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollHeaderVisibilityListener(this));

		// The binder is set after setAdapter and is used whenever rows are bound.
		adapter.setViewBinder(new HtmlViewBinder(this));

		loadReplies();
	}

}
