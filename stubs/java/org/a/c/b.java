// Stand-in for the obfuscated achartengine 1.x DefaultRenderer (org.achartengine.renderer.DefaultRenderer):
// the settings every chart shares (colours, text sizes, margins, legend) and the series renderers.
package org.a.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.graphics.Color;

public class b implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<f> seriesRenderers = new ArrayList<f>();
	private String chartTitle = "";
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private float chartTitleTextSize = 15;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private int legendHeight = 0;
	private int[] margins = new int[] { 20, 30, 10, 20 };
	private boolean showGrid;
	private boolean zoomButtonsVisible;
	private boolean clickEnabled;

	/** addSeriesRenderer(SimpleSeriesRenderer). */
	public synchronized void a(f renderer) {
		seriesRenderers.add(renderer);
	}

	/** removeSeriesRenderer(SimpleSeriesRenderer). */
	public synchronized void removeSeriesRenderer(f renderer) {
		seriesRenderers.remove(renderer);
	}

	/** setChartTitle(String). */
	public void setChartTitle(String title) {
		chartTitle = title;
	}

	/** setAxesColor(int). */
	public void c(int color) {
		axesColor = color;
	}

	/** setLabelsColor(int). */
	public void d(int color) {
		labelsColor = color;
	}

	/** setChartTitleTextSize(float). */
	public void a(float size) {
		chartTitleTextSize = size;
	}

	/** setLabelsTextSize(float). */
	public void b(float size) {
		labelsTextSize = size;
	}

	/** setLegendTextSize(float). */
	public void c(float size) {
		legendTextSize = size;
	}

	/** setLegendHeight(int). */
	public void e(int height) {
		legendHeight = height;
	}

	/** setMargins(int[] {top, left, bottom, right}). */
	public void a(int[] margins) {
		this.margins = margins;
	}

	/** setShowGrid(boolean). */
	public void a(boolean show) {
		showGrid = show;
	}

	/** setZoomButtonsVisible(boolean). */
	public void e(boolean visible) {
		zoomButtonsVisible = visible;
	}

	/** setClickEnabled(boolean): whether clicks on the chart are reported; held for the view. */
	public void j(boolean enabled) {
		clickEnabled = enabled;
	}

	public synchronized int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public synchronized f getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public int getLegendHeight() {
		return legendHeight;
	}

	public int[] getMargins() {
		return margins;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public boolean isZoomButtonsVisible() {
		return zoomButtonsVisible;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}
}
