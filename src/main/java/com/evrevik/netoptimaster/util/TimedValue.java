package com.evrevik.netoptimaster.util;

/**
 * Plain holder pairing a float value with a long timestamp.
 */
public class TimedValue {
	public long timestamp;
	public float value;

	public TimedValue(long timestamp, float value) {
		this.timestamp = timestamp;
		this.value = value;
	}
}
