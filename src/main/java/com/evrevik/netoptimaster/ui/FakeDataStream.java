/*
 * Input stream that ignores its source and yields random bytes up to a fixed length, as the upload
 * payload for FtpClient. After stop(), read returns -1 and available returns 0.
 */
package com.evrevik.netoptimaster.ui;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Random;

public class FakeDataStream extends FilterInputStream {
	final FtpClient owner;
	private int length = 0;
	private int position = 0;
	private boolean closed = false;

	protected FakeDataStream(FtpClient owner, InputStream source,int length)
	{
		super(source);
		this.owner = owner;
		this.length = length;
		this.closed = false;
	}

	public void stop() {
		this.closed = true;
	}

	public int available() {
		if ((!(this.closed)) && (this.length - this.position >= 0)) {
			return this.length - this.position;
		}

		// Nothing is left once past the end or stopped.
		return 0;
	}

	/**
	 * Does nothing, so closing a wrapping stream leaves this one readable.
	 */
	public void close() {
	}

	/**
	 * Fills all count bytes and advances position by count even near the end. It returns count, or
	 * the bytes left when fewer remain, or -1 once past the end. For example, with length 1000,
	 * position 900 and count 512 it returns 100; the next call sees -412 and returns -1. Exactly
	 * at the end it returns 0.
	 */
	public int read(byte[] buffer, int offset, int count) {
		if (this.closed) {
			return -1;
		}

		Random random = new Random();
		for (int i = 0; i < count; ++i) {
			buffer[(offset + i)] = (byte) random.nextInt(100);
		}
		int j = this.length - this.position;
		this.position += count;

    if (j < 0) {
      count = -1;
    } else if (j <= count) {
      count = j;
    }
    return count;
  }
}
