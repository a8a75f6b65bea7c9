// Stand-in for the obfuscated achartengine 1.x XYSeries (org.achartengine.model.XYSeries):
// one titled series of x/y points drawn against one Y scale.
package org.a.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class e implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private final int scaleNumber;
	private final List<double[]> points = new ArrayList<double[]>();

	/** XYSeries(String title, int scaleNumber). */
	public e(String title, int scaleNumber) {
		this.title = title;
		this.scaleNumber = scaleNumber;
	}

	/** add(double x, double y). */
	public synchronized void a(double x, double y) {
		points.add(new double[] { x, y });
	}

	/** clear(): removes every point. */
	public synchronized void clear() {
		points.clear();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getScaleNumber() {
		return scaleNumber;
	}

	public synchronized int getItemCount() {
		return points.size();
	}

	public synchronized double getX(int index) {
		return points.get(index)[0];
	}

	public synchronized double getY(int index) {
		return points.get(index)[1];
	}
}
