// Stand-in for the obfuscated achartengine 1.x ChartFactory (org.achartengine.ChartFactory, class org.a.a,
// renamed a_2 by the decompiler beside package org.a.a): makes the chart view for a dataset and renderer.
package org.a;

import android.content.Context;

public final class a_2 {
	private a_2() {
	}

	/**
	 * getCubeLineChartView(Context, XYMultipleSeriesDataset, XYMultipleSeriesRenderer, float smoothness).
	 * The stand-in joins the points with straight lines, so the smoothness is not used.
	 */
	public static b_2 a(Context context, org.a.b.d dataset, org.a.c.d renderer, float smoothness) {
		return new b_2(context, b_2.LINE, dataset, renderer, null);
	}

	/** getLineChartView(Context, XYMultipleSeriesDataset, XYMultipleSeriesRenderer). */
	public static b_2 getLineChartView(Context context, org.a.b.d dataset, org.a.c.d renderer) {
		return new b_2(context, b_2.LINE, dataset, renderer, null);
	}

	/** getBarChartView(Context, XYMultipleSeriesDataset, XYMultipleSeriesRenderer): bars side by side. */
	public static b_2 getBarChartView(Context context, org.a.b.d dataset, org.a.c.d renderer) {
		return new b_2(context, b_2.BAR, dataset, renderer, null);
	}

	/** getPieChartView(Context, CategorySeries, DefaultRenderer). */
	public static b_2 getPieChartView(Context context, org.a.b.a_2 series, org.a.c.b renderer) {
		return new b_2(context, b_2.PIE, null, renderer, series);
	}
}
