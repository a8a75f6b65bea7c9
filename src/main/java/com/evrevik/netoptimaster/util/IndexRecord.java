package com.evrevik.netoptimaster.util;

/**
 * One voice call (CS or CSFB) from index_VoiceCall.csv, as FileDataLoader.readIndexRecords reads
 * a line: six ints (call type, then the dial, setup, alerting and answer status, 1 = reached, and
 * the release cause) followed by seven times in ms (dial, setup, send, ring, answer, release,
 * disconnect).
 */
public class IndexRecord {
	public int callType;
	public int dialStatus;
	public int setupStatus;
	public int alertStatus;
	public int answerStatus;
	public int releaseCause;
	public long dialTime;
	public long setupTime;
	public long sendTime;
	public long ringTime;
	public long answerTime;
	public long releaseTime;
	public long disconnectTime;

	public IndexRecord(int callType, int dialStatus, int setupStatus, int alertStatus,
			int answerStatus, int releaseCause, long dialTime, long setupTime, long sendTime,
			long ringTime, long answerTime, long releaseTime, long disconnectTime) {
		this.callType = callType;
		this.dialStatus = dialStatus;
		this.setupStatus = setupStatus;
		this.alertStatus = alertStatus;
		this.answerStatus = answerStatus;
		this.releaseCause = releaseCause;
		this.dialTime = dialTime;
		this.setupTime = setupTime;
		this.sendTime = sendTime;
		this.ringTime = ringTime;
		this.answerTime = answerTime;
		this.releaseTime = releaseTime;
		this.disconnectTime = disconnectTime;
	}
}
