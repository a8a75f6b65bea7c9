// Stand-in for the obfuscated achartengine 1.x CategorySeries (org.achartengine.model.CategorySeries,
// class org.a.b.a, renamed a_2 by the decompiler): named values, one pie slice each.
package org.a.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class a_2 implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	/** CategorySeries(String title). */
	public a_2(String title) {
		this.title = title;
	}

	/** add(String category, double value). */
	public synchronized void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public String getTitle() {
		return title;
	}

	public synchronized int getItemCount() {
		return values.size();
	}

	public synchronized String getCategory(int index) {
		return categories.get(index);
	}

	public synchronized double getValue(int index) {
		return values.get(index);
	}
}
