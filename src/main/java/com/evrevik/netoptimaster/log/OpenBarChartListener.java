/*
 * Opens the indoor bar chart for the report's log when clicked. The bundle is kept across clicks,
 * and "name" is written again each time so it follows the current logName.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrevik.netoptimaster.chart.InDoorReportBar;

class OpenBarChartListener implements View.OnClickListener {
	Bundle bundle;
	Intent intent;
	final InDoorReport report;
	
	OpenBarChartListener(InDoorReport report) {
		this.report = report;
		this.intent = null;
		this.bundle = new Bundle();
	}
	@Override
	public void onClick(View view) {
		this.intent = new Intent(this.report, InDoorReportBar.class);
		this.bundle.putString("name", this.report.logName);
		this.intent.putExtras(this.bundle);
		this.report.startActivity(this.intent);
	}
}
