package com.evrevik.netoptimaster.chart;

import android.content.Context;
import android.graphics.Color;

import org.a.b_2;

/**
 * Builds a pie chart with one slice per name/value pair, coloured in the order of the default
 * signal bands.
 */
public class PieChartBuilder {
	private static final int[] SLICE_COLORS = { Color.RED, Color.MAGENTA, Color.rgb(205, 205, 0),
			Color.CYAN, Color.rgb(30, 144, 255), Color.GREEN };
	private org.a.c.b renderer;
	private org.a.b.a_2 series;

	public b_2 createChartView(Context context, String title, String[] names, double[] values) {
		series = new org.a.b.a_2(title);
		renderer = new org.a.c.b();
		for (int i = 0; i < values.length; i++) {
			series.add(names[i], values[i]);
			org.a.c.f r = new org.a.c.f();
			r.a(SLICE_COLORS[i % SLICE_COLORS.length]);
			renderer.a(r);
		}
		renderer.setChartTitle(title);
		return org.a.a_2.getPieChartView(context, series, renderer);
	}

	public org.a.c.b getRenderer() {
		return renderer;
	}

	public org.a.b.a_2 getSeries() {
		return series;
	}
}
