/*
 * Opens one report or chart screen when an entry of a report list is picked, passing along the log
 * being analysed. Each click builds a fresh Bundle holding the owner's logName under "name" and
 * starts the activity that matches the position.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;

import com.evrevik.netoptimaster.chart.InDoorReportBar;
import com.evrevik.netoptimaster.chart.InDoorReportPie;
import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class ChartReportNavigator implements ItemClickListener{
	/**
	 * The activity that hosts the list; it supplies logName and is the context used to start each
	 * screen.
	 */
	final com.evrevik.netoptimaster.log.ToatalChartAnalysis owner;
	
	ChartReportNavigator(com.evrevik.netoptimaster.log.ToatalChartAnalysis analysis) {
		this.owner = analysis;
	}
	
	@Override
	public void onItemClick(int position) {
		Intent intent = null;
		Bundle bundle = new Bundle();
		// Every target screen gets the same "name" key, so the bundle is filled once before the
		// position is tested.
		bundle.putString("name", this.owner.logName);
		// Positions 0 to 8 each map to one activity; for example, position 5 opens the pie chart
		// and 6 the bar chart. Any other position starts nothing.
		if (position == 0) {
			intent = new Intent(this.owner, DataCallReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if (position == 1) {
			intent = new Intent(this.owner, PingReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if (position == 2) {
			intent = new Intent(this.owner, CsfbReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if (position == 3) {
			intent = new Intent(this.owner, VolteReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if (position == 4) {
			intent = new Intent(this.owner, VoiceCallReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if (position == 5) {
			intent = new Intent(this.owner, InDoorReportPie.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if(position==6){
			intent = new Intent(this.owner, InDoorReportBar.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if(position==7){
			intent = new Intent(this.owner, AttachReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		} else if(position==8){
			intent = new Intent(this.owner, RrcReport.class);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
		}

    }
}
