package com.evrevik.netoptimaster.log;

/**
 * One cell site from a station file (FileDataLoader.loadStationPoints): position (BD09), antenna
 * azimuth (negative = omni), network type, cell name, LAC/EARFCN and CI/PCI, and the colour the
 * map gave it. The two-argument form is a bare position (the drawn tip of a sector).
 */
public class CellRecord {
	public double latitude;
	public double longitude;
	public float azimuth;
	public String networkType;
	public String cellName;
	public int frequency;
	public int pci;
	public int color;

	public CellRecord(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public CellRecord(double latitude, double longitude, float azimuth, String networkType,
			String cellName, int frequency, int pci, int color) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.azimuth = azimuth;
		this.networkType = networkType;
		this.cellName = cellName;
		this.frequency = frequency;
		this.pci = pci;
		this.color = color;
	}
}
