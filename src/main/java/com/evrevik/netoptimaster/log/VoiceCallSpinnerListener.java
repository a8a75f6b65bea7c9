/*
 * Rebuilds the voice-call signal chart whenever a spinner item is picked. It loads the records for
 * that selection, makes a chart view from the owner's labels and axis bounds, and places it in the
 * chart container.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.chart.ChartViewFactory;

import java.util.ArrayList;

class VoiceCallSpinnerListener implements AdapterView.OnItemSelectedListener {
	final com.evrevik.netoptimaster.log.VoiceCallReport owner;
	
	VoiceCallSpinnerListener(com.evrevik.netoptimaster.log.VoiceCallReport report) {
		this.owner = report;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.owner.loadRecords(position);
		// A new factory is made for each selection, so the renderer and series kept below always
		// belong to the current chart.
		this.owner.chartBuilder = new ChartViewFactory();
		String[] titles = { "Signal dBm distribution" };
		// One colour per title, matching the single series.
		int[] colors = { -16776961 };
		ArrayList temp = new ArrayList();
		temp.add(this.owner.values);
		this.owner.chartView = this.owner.chartBuilder.createChartView(this.owner, titles, colors, this.owner.labels, this.owner.axisBounds, "Signal dBm distribution");
		// When no view comes back, the old chart stays in the container.
		if (this.owner.chartView != null) {
			this.owner.chartAxis = this.owner.chartBuilder.getRenderer();
			this.owner.chartPlot = this.owner.chartBuilder.getSeries();
			// Old views are removed first so that only one chart is shown.
			this.owner.chartContainer.removeAllViews();
			this.owner.chartContainer.addView(this.owner.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
