/*
 * Holds one log's summary fields. toString writes them one per line, and parseFields reads them
 * back from an array in the same order.
 */
package com.evrevik.netoptimaster.log;

/**
 * Dump entity for log summary data
 * */

public class LogSummaryData{
	public LogSummaryData() {
	}

	public LogSummaryData(long id, long startTime, long endTime,
			String deviceId, String simId, String filePath, String carrier,
			String model, String version, String note) {
		super();
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.deviceId = deviceId;
		this.simId = simId;
		this.filePath = filePath;
		this.carrier = carrier;
		this.model = model;
		this.version = version;
		this.note = note;
	}
	
	public void setNote(String note){
		this.note=note;
	}
	
	/**
	 * Needs at least ten entries in the order id, startTime, endTime, deviceId, simId, filePath,
	 * carrier, model, version, note. The first three must parse as long values or a
	 * NumberFormatException is thrown.
	 */
	public void parseFields(String[] fields){
		this.id=Long.parseLong(fields[0]);
		this.startTime=Long.parseLong(fields[1]);
		this.endTime=Long.parseLong(fields[2]);
		this.deviceId=fields[3];
		this.simId=fields[4];
		this.filePath=fields[5];
		this.carrier=fields[6];
		this.model=fields[7];
		this.version=fields[8];
		this.note=fields[9];
	}

	@Override
	public String toString(){
		String str="";
		str+=String.valueOf(id)+"\n";
		str+=String.valueOf(startTime)+"\n";
		str+=String.valueOf(endTime)+"\n";
		str+=deviceId+"\n";
		str+=simId+"\n";
		str+=filePath+"\n";
		str+=carrier+"\n";
		str+=model+"\n";
		str+=version+"\n";
		// Line breaks in the note become "#" so the output is always exactly ten lines.
		// parseFields does not turn "#" back into line breaks.
		str+=note.replace("\n", "#")+"\n";
		return str;
	}
	long id;
	long startTime;
	long endTime;
	String deviceId;
	String simId;
	String filePath;
	String carrier;
	String model;
	String version;
	String note;
}
