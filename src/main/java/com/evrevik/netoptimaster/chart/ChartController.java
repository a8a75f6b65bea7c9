package com.evrevik.netoptimaster.chart;

import android.view.ViewGroup;

import org.a.b_2;
import org.a.a.m;

/**
 * Holds the dataset and renderer of CombinedIndexEvent's chart: two KPI series on two Y scales
 * (series 0 on scale 0, series 1 on scale 1) followed by point-only handover event series on
 * scale 0. Each range array is {xMin, xMax, yMin, yMax}.
 */
class ChartController {
	final CombinedIndexEvent owner;
	private org.a.b.d dataset;
	private org.a.c.d renderer;

	ChartController(CombinedIndexEvent owner) {
		this.owner = owner;
	}

	/**
	 * Builds the chart from both KPI series and puts its view into the activity's chart container.
	 */
	void a(String[] firstNames, String[] secondNames, String xTitle, String firstYTitle,
			String secondYTitle, double[] firstRange, double[] secondRange, double[] firstX,
			double[] firstY, double[] secondX, double[] secondY, int[] colors, m[] styles) {
		dataset = new org.a.b.d();
		renderer = new org.a.c.d(2);
		org.a.b.e first = new org.a.b.e(firstNames[0], 0);
		org.a.b.e second = new org.a.b.e(secondNames[0], 1);
		dataset.a(first);
		dataset.a(second);
		fill(first, firstX, firstY);
		fill(second, secondX, secondY);
		for (int i = 0; i < 2; i++) {
			org.a.c.f r = new org.a.c.f();
			r.a(colors[i]);
			r.a(styles[i]);
			r.b(true);
			renderer.a(r);
		}
		renderer.setXTitle(xTitle);
		renderer.setYTitle(firstYTitle, 0);
		renderer.setYTitle(secondYTitle, 1);
		renderer.a(true);
		a(firstRange, secondRange);

		b_2 view = org.a.a_2.getLineChartView(owner, dataset, renderer);
		owner.chartView = view;
		owner.chartContainer.removeAllViews();
		owner.chartContainer.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Replaces the points and titles of the two KPI series.
	 */
	void a(String firstName, double[] firstX, double[] firstY, String secondName,
			double[] secondX, double[] secondY) {
		org.a.b.e first = dataset.getSeriesAt(0);
		org.a.b.e second = dataset.getSeriesAt(1);
		first.clear();
		first.setTitle(firstName);
		fill(first, firstX, firstY);
		second.clear();
		second.setTitle(secondName);
		fill(second, secondX, secondY);
		renderer.setYTitle(firstName, 0);
		renderer.setYTitle(secondName, 1);
	}

	/**
	 * Sets the shared X range (covering both series) and each scale's Y range.
	 */
	void a(double[] firstRange, double[] secondRange) {
		renderer.a(Math.min(firstRange[0], secondRange[0]));
		renderer.b(Math.max(firstRange[1], secondRange[1]));
		renderer.setYAxisMin(firstRange[2], 0);
		renderer.setYAxisMax(firstRange[3], 0);
		renderer.setYAxisMin(secondRange[2], 1);
		renderer.setYAxisMax(secondRange[3], 1);
	}

	/**
	 * Removes every event marker series, keeping the two KPI series.
	 */
	void a() {
		while (dataset.getSeriesCount() > 2) {
			dataset.removeSeries(dataset.getSeriesCount() - 1);
		}
		while (renderer.getSeriesRendererCount() > 2) {
			renderer.removeSeriesRenderer(renderer.getSeriesRendererAt(renderer.getSeriesRendererCount() - 1));
		}
	}

	/**
	 * Adds one event's markers as a series drawn with points only.
	 */
	void a(String eventName, double[] x, double[] y, int color, m style) {
		org.a.b.e series = new org.a.b.e(eventName, 0);
		fill(series, x, y);
		dataset.a(series);
		org.a.c.f r = new org.a.c.f();
		r.a(color);
		r.a(style);
		r.b(true);
		r.setLineWidth(0);
		renderer.a(r);
	}

	private void fill(org.a.b.e series, double[] x, double[] y) {
		for (int i = 0; i < x.length; i++) {
			series.a(x[i], y[i]);
		}
	}
}
