/*
 * Input stream that passes reads through from its source and counts the bytes. It sends
 * FTP_UPLOAD_LOADING to the listener whenever at least 10240 bytes have passed since the last
 * report; the third event value is the taskId given to the constructor.
 */
package com.evrevik.netoptimaster.ui;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream{
	final FtpClient owner;
	private InputStream source;
	/**
	 * Running total of bytes read so far.
	 */
	private long buffer;
	private long lastPercent;
	private TransferListener listener;
	private long taskId;
	private boolean closed;
	
	public ProgressInputStream(FtpClient owner, InputStream source, TransferListener listener, int taskId){
		this.owner = owner;
		this.source = source;
		this.buffer = 0L;
    	this.lastPercent = 0L;
    	this.listener = listener;
    	this.taskId = taskId;
    	this.closed = false;
	}
	
	/**
	 * An end-of-stream count of -1 isn't added but is still returned to the caller.
	 */
	private int advance(int count){
		if (count > 0) {
	        this.buffer += count;
	      }

	      this.lastPercent = reportIfNeeded(this.buffer, this.lastPercent);

	      return count;
	}
	
	/**
	 * For example, with the last report at 0, position 8192 sends nothing; position 12288 sends an
	 * event and returns 12288 as the new mark.
	 */
	private long reportIfNeeded(long lastKnownPos, long lastReportedPos)
	{
		if (lastKnownPos - lastReportedPos >= 10240L) {
			lastReportedPos = lastKnownPos;
			this.listener.onEvent("FTP_UPLOAD_LOADING", lastReportedPos, this.taskId);
		}

		return lastReportedPos;
	}
	
	
	/**
	 * A second close throws "already closed", so the source is closed only once.
	 */
	public void close() throws IOException{
		super.close();

		if (this.closed)
			throw new IOException("already closed");

		this.closed = true;
		this.source.close();
	}

	public int read() throws IOException{
		// One byte read counts as 1; the byte value itself is returned.
		int oneByte = this.source.read();

		advance(oneByte == -1 ? -1 : 1);
		return oneByte;
	}
	
	public int read(byte[] buffer, int offset, int count) throws IOException{
		int bytesRead = this.source.read(buffer, offset, count);

		return advance(bytesRead);
	}

}
