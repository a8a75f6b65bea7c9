package com.evrevik.netoptimaster.util;

/**
 * One VoLTE (SIP) session from index_SipCall.csv, as FileDataLoader.readSessionRecords reads a
 * line: the session type, the start, set-up (0 = never set up) and release times in ms, then the
 * RTP counts: packets lost and received, average and maximum jitter, average and maximum frame
 * delay (ms), and the release cause.
 */
public class SessionRecord {
	public int sessionType;
	public long startTime;
	public long endTime;
	public long releaseTime;
	public int lostCount;
	public int receivedCount;
	public int avgJitter;
	public int maxJitter;
	public int avgFrameDelay;
	public int maxFrameDelay;
	public int releaseCause;

	public SessionRecord(int sessionType, long startTime, long endTime, long releaseTime,
			int lostCount, int receivedCount, int avgJitter, int maxJitter, int avgFrameDelay,
			int maxFrameDelay, int releaseCause) {
		this.sessionType = sessionType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.releaseTime = releaseTime;
		this.lostCount = lostCount;
		this.receivedCount = receivedCount;
		this.avgJitter = avgJitter;
		this.maxJitter = maxJitter;
		this.avgFrameDelay = avgFrameDelay;
		this.maxFrameDelay = maxFrameDelay;
		this.releaseCause = releaseCause;
	}
}
