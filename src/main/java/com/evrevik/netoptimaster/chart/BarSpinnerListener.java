package com.evrevik.netoptimaster.chart;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evrevik.netoptimaster.R;

/**
 * Report-type spinner of InDoorReportBar: loads the chosen type and replaces the bar chart with
 * one built from the new counts.
 */
class BarSpinnerListener implements AdapterView.OnItemSelectedListener {
	final InDoorReportBar owner;

	BarSpinnerListener(InDoorReportBar owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.loadReport(position);
		owner.chartContainer = (LinearLayout) owner.findViewById(R.id.chart);
		owner.chartContainer.removeAllViews();
		owner.chartBuilder = new ChartViewFactory();
		String[] titles = new String[] {"Signal dBm distribution"};
		int[] colors = new int[] {Color.BLUE};
		// The same six-bucket types as loadReport.
		if (position == 0 || position == 1 || position == 2 || position == 5
				|| position == 6 || position == 7 || position == 12 || position == 13) {
			owner.chartView = owner.chartBuilder.createChartView(owner, titles, colors, owner.legendRows6, owner.axisRange, "Signal dBm distribution");
		} else {
			owner.chartView = owner.chartBuilder.createChartView(owner, titles, colors, owner.legendRows4, owner.axisRange, "Signal dBm distribution");
		}
		if (owner.chartView != null) {
			owner.chartRenderer = owner.chartBuilder.getRenderer();
			owner.chartSeries = owner.chartBuilder.getSeries();
			owner.chartContainer.addView(owner.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
