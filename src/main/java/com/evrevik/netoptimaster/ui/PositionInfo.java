/*
 * Serializable bean for a position as float latitude and longitude plus an integer radius, all
 * zero until set.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;

public class PositionInfo implements Serializable {
	private float latitude;
	private float longitude;
	private int radius;

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public int getRadius() {
		return radius;
	}
}
