package com.evrevik.netoptimaster.dash;

/**
 * One time-stamped point of a track. Indoor points hold image pixels in x/y, outdoor points hold
 * latitude in x and longitude in y (the "time,x,y" lines of indoor.info and outdoor.info). color
 * is the point's colour, or the handover event index 0..5 for event points; frequency and pci are
 * the serving cell's, where known.
 */
public class TrackPoint {
	public long time;
	public float x;
	public float y;
	public int color;
	public int frequency;
	public int pci;

	public TrackPoint() {
	}

	public TrackPoint(long time, float x, float y) {
		this.time = time;
		this.x = x;
		this.y = y;
	}

	public TrackPoint(long time, float x, float y, int color) {
		this(time, x, y);
		this.color = color;
	}

	public TrackPoint(long time, float x, float y, int color, int frequency, int pci) {
		this(time, x, y, color);
		this.frequency = frequency;
		this.pci = pci;
	}
}
