package com.evrevik.netoptimaster.log;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log folders newest first by the modification time of their data.qmdl, the time each
 * row shows; entries without one (0) go last.
 */
class LogFileComparator implements Comparator<File> {
	final LogList list;

	LogFileComparator(LogList logList) {
		this.list = logList;
	}

	@Override
	public int compare(File a, File b) {
		long ta = new File(a, "data.qmdl").lastModified();
		long tb = new File(b, "data.qmdl").lastModified();
		return ta < tb ? 1 : (ta == tb ? 0 : -1);
	}
}
