package com.evrevik.netoptimaster.util;

/**
 * One FTP data-call progress sample: test number, direction (0 upload, 1 download), time in ms,
 * file size and bytes moved so far, and the rate in KB/s. toString gives the line of
 * index_DataCall.csv, the six values comma-separated in constructor order, which
 * FileDataLoader.readCellRecords reads back.
 */
public class CellRecord {
	public int switchId;
	public int speedUnit;
	public long timestamp;
	public long switchType;
	public long bytes;
	public float throughput;

	public CellRecord(int switchId, int speedUnit, long timestamp, long switchType, long bytes,
			float throughput) {
		this.switchId = switchId;
		this.speedUnit = speedUnit;
		this.timestamp = timestamp;
		this.switchType = switchType;
		this.bytes = bytes;
		this.throughput = throughput;
	}

	public String toString() {
		return switchId + "," + speedUnit + "," + timestamp + "," + switchType + "," + bytes + ","
				+ throughput;
	}
}
