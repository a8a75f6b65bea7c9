package com.evrevik.netoptimaster.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.evrevik.netoptimaster.R;

/**
 * Report-type spinner of InDoorReportPie: loads the chosen type and replaces the pie chart with one
 * built from the new counts and slice titles.
 */
class PieSpinnerListener implements AdapterView.OnItemSelectedListener {
	final InDoorReportPie owner;

	PieSpinnerListener(InDoorReportPie owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.loadReport(position);
		owner.chartContainer = (LinearLayout) owner.findViewById(R.id.pieChart);
		owner.chartContainer.removeAllViews();
		owner.chartBuilder = new PieChartBuilder();
		int type = owner.getReportType();
		// The same six-bucket types as loadReport.
		if (type == 0 || type == 1 || type == 2 || type == 5
				|| type == 6 || type == 7 || type == 12 || type == 13) {
			owner.chartView = owner.chartBuilder.createChartView(owner, "Signal dBm distribution", owner.labels6, owner.bucketCounts6);
		} else {
			owner.chartView = owner.chartBuilder.createChartView(owner, "Signal dBm distribution", owner.labels4, owner.bucketCounts4);
		}
		owner.chartRenderer = owner.chartBuilder.getRenderer();
		owner.chartRenderer.j(true);
		owner.chartSeries = owner.chartBuilder.getSeries();
		owner.chartContainer.addView(owner.chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
