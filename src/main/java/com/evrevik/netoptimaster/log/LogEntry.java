package com.evrevik.netoptimaster.log;

/**
 * One attach or RRC attempt from index_attach.csv / index_rrc.csv: start and end time in ms and
 * the result, 1 meaning success.
 */
public class LogEntry {
	public long startTime;
	public long endTime;
	public int result;

	public LogEntry(long startTime, long endTime, int result) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.result = result;
	}
}
