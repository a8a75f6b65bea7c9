// Stand-in for the obfuscated achartengine 1.x XYMultipleSeriesRenderer
// (org.achartengine.renderer.XYMultipleSeriesRenderer): axis ranges, labels, grid and titles of an XY chart,
// with one Y range and title per scale.
package org.a.c;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Color;
import android.graphics.Paint;

public class d extends b {
	private static final long serialVersionUID = 1L;

	private double xMin = Double.NaN;
	private double xMax = Double.NaN;
	private final double[] yMin;
	private final double[] yMax;
	private final String[] yTitle;
	private String xTitle = "";
	private int xLabels = 5;
	private int yLabels = 5;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private float axisTitleTextSize = 12;
	private float pointSize = 3;
	private int gridColor = Color.argb(75, 200, 200, 200);
	private int marginsColor = Color.TRANSPARENT;
	private final Map<Double, String> xTextLabels = new HashMap<Double, String>();

	/** XYMultipleSeriesRenderer(): one scale. */
	public d() {
		this(1);
	}

	/** XYMultipleSeriesRenderer(int scaleNumber). */
	public d(int scaleNumber) {
		yMin = new double[scaleNumber];
		yMax = new double[scaleNumber];
		yTitle = new String[scaleNumber];
		for (int i = 0; i < scaleNumber; i++) {
			yMin[i] = Double.NaN;
			yMax[i] = Double.NaN;
			yTitle[i] = "";
		}
	}

	/** setXAxisMin(double). */
	public void a(double min) {
		xMin = min;
	}

	/** setXAxisMax(double). */
	public void b(double max) {
		xMax = max;
	}

	/** setYAxisMin(double), scale 0. */
	public void c(double min) {
		setYAxisMin(min, 0);
	}

	/** setYAxisMax(double), scale 0. */
	public void d(double max) {
		setYAxisMax(max, 0);
	}

	public void setYAxisMin(double min, int scale) {
		yMin[scale] = min;
	}

	public void setYAxisMax(double max, int scale) {
		yMax[scale] = max;
	}

	/** setXLabels(int): about how many labels the X axis gets. */
	public void q(int count) {
		xLabels = count;
	}

	/** setYLabels(int). */
	public void s(int count) {
		yLabels = count;
	}

	/** setXLabelsAlign(Paint.Align). */
	public void a(Paint.Align align) {
		xLabelsAlign = align;
	}

	/** setYLabelsAlign(Paint.Align). */
	public void b(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** setAxisTitleTextSize(float). */
	public void g(float size) {
		axisTitleTextSize = size;
	}

	/** setPointSize(float). */
	public void h(float size) {
		pointSize = size;
	}

	/** setGridColor(int). */
	public void b(int color) {
		gridColor = color;
	}

	/** setMarginsColor(int). */
	public void t(int color) {
		marginsColor = color;
	}

	/** setXTitle(String). */
	public void setXTitle(String title) {
		xTitle = title;
	}

	/** setYTitle(String), scale 0. */
	public void a(String title) {
		setYTitle(title, 0);
	}

	public void setYTitle(String title, int scale) {
		yTitle[scale] = title;
	}

	/** addXTextLabel(double x, String text): a text label in place of the number at x. */
	public synchronized void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public int getScalesCount() {
		return yMin.length;
	}

	public double getXAxisMin() {
		return xMin;
	}

	public double getXAxisMax() {
		return xMax;
	}

	public double getYAxisMin(int scale) {
		return yMin[scale];
	}

	public double getYAxisMax(int scale) {
		return yMax[scale];
	}

	public String getXTitle() {
		return xTitle;
	}

	public String getYTitle(int scale) {
		return yTitle[scale];
	}

	public int getXLabels() {
		return xLabels;
	}

	public int getYLabels() {
		return yLabels;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public Paint.Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public float getPointSize() {
		return pointSize;
	}

	public int getGridColor() {
		return gridColor;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public synchronized Map<Double, String> getXTextLabels() {
		return new HashMap<Double, String>(xTextLabels);
	}
}
