/*
 * Presents a fixed menu of summary chart reports. onCreate titles the screen, adds nine report
 * names to a UiListView, calls rebuild once all are added, and hands taps to a
 * ChartReportNavigator built with this activity, which passes on the log name this screen was
 * opened with. The home action finishes the activity.
 */
package com.evrevik.netoptimaster.log;

import android.os.Bundle;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.view.Menu;
import android.view.MenuItem;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.UiListView;

public class ToatalChartAnalysis extends g {
	private a_2 actionBar;
	String logName;

	private UiListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part_elise_chart_data1);
		
        actionBar = b();
        actionBar.d();
        if(actionBar!=null) {
            actionBar.c(true);
            actionBar.d(true);
        }
        
        setTitle("汇总分析");
        logName = getIntent().getExtras().getString("name");
		
		listView = (UiListView)findViewById(R.id.listView);
		// The items appear in the order they are added here.
		listView.addItem("FTP业务测试");
		listView.addItem("PING业务测试");
		listView.addItem("CSFB分析");
		listView.addItem("VOLTE分析");
		listView.addItem("2G语音通话分析");
		listView.addItem("信号分布饼图");
		listView.addItem("信号分布柱状图");
		listView.addItem("ATTACH业务测试");
		listView.addItem("RRC业务测试");
		listView.rebuild();
		listView.setClickListener(new ChartReportNavigator(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true after the superclass call keeps the options menu enabled, though this
		// class adds no items to it.
		super.onCreateOptionsMenu(menu);
		return true;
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
}
