package com.evrevik.netoptimaster.chart;

import android.content.Context;

import org.a.b_2;

/**
 * Builds a bar chart with one bar per row: row[i][0] is the bar's label, row[i][1] its height as
 * text. axis is {xMin, xMax, yMin, yMax}. Without rows it makes no chart and returns null.
 */
public class ChartViewFactory {
	private org.a.c.d renderer;
	private org.a.b.e series;

	public b_2 createChartView(Context context, String[] titles, int[] colors, String[][] rows,
			double[] axis, String chartTitle) {
		// No rows (nothing was loaded): no chart; the callers then keep what they show.
		if (rows == null)
			return null;
		org.a.b.d dataset = new org.a.b.d();
		renderer = new org.a.c.d();
		series = new org.a.b.e(titles[0], 0);
		for (int i = 0; i < rows.length; i++) {
			double height = rows[i][1].length() == 0 ? 0 : Double.parseDouble(rows[i][1]);
			series.a(i + 1, height);
			renderer.addXTextLabel(i + 1, rows[i][0]);
		}
		dataset.a(series);
		org.a.c.f r = new org.a.c.f();
		r.a(colors[0]);
		renderer.a(r);
		renderer.a(axis[0]);
		renderer.b(axis[1]);
		renderer.c(axis[2]);
		renderer.d(axis[3]);
		// Only the text labels name the bars.
		renderer.q(0);
		renderer.setChartTitle(chartTitle);
		return org.a.a_2.getBarChartView(context, dataset, renderer);
	}

	public org.a.c.b getRenderer() {
		return renderer;
	}

	public org.a.b.e getSeries() {
		return series;
	}
}
