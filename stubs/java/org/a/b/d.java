// Stand-in for the obfuscated achartengine 1.x XYMultipleSeriesDataset
// (org.achartengine.model.XYMultipleSeriesDataset): the list of XY series one chart draws.
package org.a.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class d implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<e> series = new ArrayList<e>();

	/** addSeries(XYSeries). */
	public synchronized void a(e s) {
		series.add(s);
	}

	/** removeSeries(int index). */
	public synchronized void removeSeries(int index) {
		series.remove(index);
	}

	public synchronized int getSeriesCount() {
		return series.size();
	}

	public synchronized e getSeriesAt(int index) {
		return series.get(index);
	}
}
