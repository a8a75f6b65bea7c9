package com.evrevik.netoptimaster.log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.chart.ChartViewFactory;

import java.util.ArrayList;

/**
 * Stores the chosen index and builds a new chart of the signal distribution in place of the old
 * one.
 */
class VoiceCallSpinnerListener implements AdapterView.OnItemSelectedListener {
	final com.evrevik.netoptimaster.log.VoiceCallReport owner;
	
	VoiceCallSpinnerListener(com.evrevik.netoptimaster.log.VoiceCallReport report) {
		this.owner = report;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.owner.setSelectedIndex(position);
		this.owner.chartFactory = new ChartViewFactory();
		String[] titles = { "Signal dBm distribution" };
		// -16776961 is 0xFF0000FF, opaque blue.
		int[] colors = { -16776961 };
		// temp is filled but not passed to the chart factory.
		ArrayList temp = new ArrayList();
		temp.add(this.owner.signalSeries);
		this.owner.chartView = this.owner.chartFactory.createChartView(this.owner, titles, colors, this.owner.chartLabels, this.owner.chartValues, "Signal dBm distribution");
		// The chart area is replaced only when a chart is created; when none is made the old chart
		// stays.
		if (this.owner.chartView != null) {
			this.owner.chartRenderer = this.owner.chartFactory.getRenderer();
			this.owner.chartDataset = this.owner.chartFactory.getDataset();
			this.owner.chartLayout.removeAllViews();
			this.owner.chartLayout.addView(this.owner.chartView, new ViewGroup.LayoutParams(-1, -1));
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
