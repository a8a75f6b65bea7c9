/*
 * Holds one cell: id, name, type, channel, band, status and position. The constructor sets every
 * field and there are no setters.
 */
package com.evrevik.netoptimaster.ui;

public class CellRecord {
	private String name;
	private String type;
	private int channel;
	private int cellId;
	private String band;
	private String status;
	private double latitude;
	private double longitude;
	private double altitude;

	/**
	 * The parameter order puts cellId first, unlike the field order.
	 */
	public CellRecord(int cellId, String name, String type, int channel,
			String band, String status, double latitude, double longitude,
			double altitude) {
		this.cellId = cellId;
		this.name = name;
		this.type = type;
		this.channel = channel;
		this.band = band;
		this.status = status;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public int getCellId() {
		return this.cellId;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public double getAltitude() {
		return this.altitude;
	}

	public String getStatus() {
		return this.status;
	}

	public int getChannel() {
		return this.channel;
	}

	public String getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}

	public String getBand() {
		return this.band;
	}
	
	/**
	 * Writes the fields as one semicolon-terminated line ending in CRLF; for example id 12, name
	 * "A", type "LTE", channel 100 and so on give "12;A;LTE;100;...;5.0;\r\n".
	 */
	public String toString() {
	  StringBuffer sb = new StringBuffer();
	  sb.append(getCellId()).append(";");
	  sb.append(getName()).append(";");
	  sb.append(getType()).append(";");
	  sb.append(getChannel()).append(";");
	  sb.append(getBand()).append(";");
	  sb.append(getStatus()).append(";");
	  sb.append(getLatitude()).append(";");
	  sb.append(getLongitude()).append(";");
	  sb.append(getAltitude()).append(";\r\n");
	  return sb.toString();
	}
}
