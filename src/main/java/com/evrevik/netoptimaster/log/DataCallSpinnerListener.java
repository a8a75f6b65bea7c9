/*
 * Reloads the data-call report for the chosen spinner index and redraws its chart.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.widget.AdapterView;

class DataCallSpinnerListener implements AdapterView.OnItemSelectedListener {
	final com.evrevik.netoptimaster.log.DataCallReport owner;
	
	DataCallSpinnerListener(com.evrevik.netoptimaster.log.DataCallReport report) {
		this.owner = report;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// loadData runs before buildChart so that the chart is drawn from the newly selected data.
		this.owner.loadData(position);
		this.owner.buildChart();
	}
	
	/**
	 * When nothing is selected, the current chart stays as it is.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
