// Stand-in for the obfuscated achartengine 1.x XYSeriesRenderer (org.achartengine.renderer.XYSeriesRenderer):
// how one series is drawn (colour, point shape, filled points).
package org.a.c;

import java.io.Serializable;

import android.graphics.Color;

import org.a.a.m;

public class f implements Serializable {
	private static final long serialVersionUID = 1L;

	private int color = Color.BLUE;
	private m pointStyle;
	private boolean fillPoints;
	private float lineWidth = 1;

	/** setColor(int). */
	public void a(int color) {
		this.color = color;
	}

	/** setPointStyle(PointStyle). */
	public void a(m pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** setFillPoints(boolean). */
	public void b(boolean fill) {
		this.fillPoints = fill;
	}

	/** setLineWidth(float); 0 draws the points alone, with no joining line. */
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public int getColor() {
		return color;
	}

	/** null: the series' points get no marker, only the line. */
	public m getPointStyle() {
		return pointStyle;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public float getLineWidth() {
		return lineWidth;
	}
}
