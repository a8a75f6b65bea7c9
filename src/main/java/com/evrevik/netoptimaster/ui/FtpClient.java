/*
 * Wraps the Apache Commons Net FTPClient for speed-test transfers and reports each step as a
 * string event to a listener. upload connects, makes and enters a folder, and stores a random
 * payload of the given size. The payload flows FakeDataStream to BufferedInputStream to
 * ProgressInputStream, which reports progress. download connects, picks the largest regular file
 * matching a pattern and reads it in 1 KB chunks while counting bytes. The volatile cancelled flag
 * lets cancel() on another thread stop that loop, and stopStream ends the current upload payload.
 * Each transfer makes its own connection and closes it.
 */
package com.evrevik.netoptimaster.ui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClient {
	private FTPClient client;
	private String host;
	private int port;
	private String user;
	private String password;
	private FakeDataStream fakeStream;
	/**
	 * Written by cancel() on any thread and read by the download loop; download resets it at its
	 * start, so a cancel made before the call has no effect.
	 */
	private volatile boolean cancelled;
	/**
	 * Holds the event name from the last connectAndReport; upload reads it to decide whether to go
	 * on.
	 */
	private String lastStatus;

	public FtpClient() {
		this.cancelled = false;
		this.host = "";
		this.port = 21;
		this.user = "";
		this.password = "";
		this.cancelled = false;
		this.client = new FTPClient();
	}

	public FtpClient(String host, int port,
			String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.cancelled = false;
		this.client = new FTPClient();
	}

	/**
	 * disconnect catches IOException, so the success event follows even when disconnecting failed.
	 */
	private void disconnectAndReport(TransferListener listener)
	{
		disconnect();
		listener.onEvent(
				"FTP_DISCONNECT_SUCCESS", 0L, 0L);
	}

	/**
	 * On a failed connect it reports the event and returns without throwing, and the caller checks
	 * lastStatus. On success it sets stream mode, asks the server to make the folder (the result
	 * is ignored, so an existing folder is fine) and makes it the working directory.
	 */
	private void connectAndReport(String folder,
			TransferListener listener)
					throws IOException {
		try {
			connect();
			listener.onEvent("FTP_CONNECT_SUCCESSS",
					0L, 0L);
			this.lastStatus = "FTP_CONNECT_SUCCESSS";
		} catch (IOException e) {
			this.lastStatus = "FTP_CONNECT_FAIL";
			e.printStackTrace();
			listener.onEvent("FTP_CONNECT_FAIL", 0L,
					0L);
			return;
		}

		this.client.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
		this.client.makeDirectory(folder);
		this.client.changeWorkingDirectory(folder);
	}

	private boolean uploadFakeData(int size,
			TransferListener listener)
					throws IOException {
		boolean stored = true;

		// For example, size 1048576 gives "fake1048576.data".
		String fileName = "fake" + size + ".data";

		// The name is relative to the upload folder made current by connectAndReport.
		FTPFile[] files = this.client
				.listFiles(fileName);
		if (files.length != 0) {
			this.client.deleteFile(fileName);
		}

		// No real source stream is given; FakeDataStream fills the buffers with random bytes until
		// size bytes are produced.
		this.fakeStream = new FakeDataStream(this, null, size);

		BufferedInputStream bufferedStream = new BufferedInputStream(
				this.fakeStream);

		// The fourth argument is size, so the progress events carry the payload size as their
		// third value.
		ProgressInputStream progressStream = new ProgressInputStream(
				this, bufferedStream, listener,
				size);

		try {
			// If the library call throws, stored is set to false and the upload is reported
			// as a failure.
			stored = this.client.storeFile(fileName,
					progressStream);
		} catch (Exception e) {
			e.printStackTrace();
			stored = false;
		}

		bufferedStream.close();

		return stored;
	}

	public void cancel() {
		this.cancelled = true;
	}

	public void upload(int size, String folder,
			TransferListener listener)
					throws IOException {
		connectAndReport(folder, listener);
		if (this.lastStatus.equals("FTP_CONNECT_FAIL"))
			return;

		if (uploadFakeData(size, listener))
			listener.onEvent(
					"FTP_UPLOAD_SUCCESS", size,
					size);
		else {
			listener.onEvent("FTP_UPLOAD_FAIL", 0L,
					size);
		}
		disconnectAndReport(listener);
	}

	/**
	 * Connects, lists remotePattern, chooses the largest regular file and reads it, reporting
	 * progress through the listener. A connect failure is reported and returns without throwing. A
	 * read failure closes the streams, disconnects and rethrows with no event.
	 */
	public void download(String remotePattern, String localFolder,
			String localName, int size,
			DownloadListener listener)
					throws IOException {
		this.cancelled = false;
		try {
			connect();
			listener.onEvent("FTP_CONNECT_SUCCESSS",
					0L, 0L);
		} catch (IOException e) {
			e.printStackTrace();
			listener
			.onEvent("FTP_CONNECT_FAIL", 0L, 0L);
			return;
		}

		FTPFile[] files = this.client
				.listFiles(remotePattern);

		// largestSize starts at -1 so that a zero-byte file can still be chosen; directories are
		// skipped, and on a size tie the first file is kept.
		long largestSize = -1L;
		int i = -1;
		long lastReported = 0L;
		for (int k = 0; k < files.length; k++) {
			if ((files[k].isFile()) && (largestSize < files[k].getSize())) {
				largestSize = files[k].getSize();
				i = k;
			}
		}

		// No regular file matched; this path sends no disconnect event.
		if (i == -1) {
			listener.onEvent("FTP_FILE_NOTEXISTS", 0L, 0L);
			disconnect();
		} else {
			File folder = new File(localFolder);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			// localFolder should end in a separator, since it is joined to the file name by plain
			// concatenation.
			String localPath = localFolder + localName;

			long fileSize = files[i].getSize();

			File localFile = new File(localPath);
			// The old file is deleted so that the append-mode stream opened below starts empty.
			if (localFile.exists()) {
				File existing = new File(localPath);
				existing.delete();
			}

			long onePercent = fileSize / 100L;
			long downloaded = 0L;

			FileOutputStream fos = new FileOutputStream(localFile, true);
			InputStream is = null;
			try {
			// A restart offset of 0 makes the transfer start at the first byte.
			this.client.setRestartOffset(0L);
			// Assumes remotePattern ends in one wildcard character, which is replaced by the chosen
			// file's name.
			remotePattern = remotePattern.substring(0,
					remotePattern.length() - 1)
					+ files[i].getName();
			is = this.client
					.retrieveFileStream(remotePattern);
			byte[] bs = new byte[1024];
			int count;
			// The read happens before the cancel check, so one more chunk can be read after
			// cancel.
			while (((count = is.read(bs)) != -1) && (!this.cancelled)) {
				downloaded += count;
				// Reports only after more than 102400 bytes since the last report; with 1 KB
				// reads, the first report comes at 103424 bytes. The total sent is the caller's
				// size, not the remote file size.
				if (downloaded - lastReported > 100L * 1024L) {
					lastReported = downloaded;
					listener.onEvent(
							"FTP_DOWN_LOADING", downloaded, size);
				}
			}
			} catch (IOException e) {
				try {
					fos.close();
					if (is != null)
						is.close();
				} finally {
					disconnect();
				}
				throw e;
			}

			fos.flush();

			fos.close();
			is.close();

			// completePendingCommand reads the server's final reply after retrieveFileStream, and
			// its result decides success or failure.
			if (this.client.completePendingCommand()) {
				listener.onEvent("FTP_DOWN_SUCCESS", downloaded,
						fileSize);
			} else {
				listener.onEvent("FTP_DOWN_FAIL", 0L, fileSize);
			}
			disconnect();
			listener.onEvent("FTP_DISCONNECT_SUCCESS",
					downloaded, fileSize);
		}
	}

	/**
	 * Has no effect before the first upload has created a payload stream.
	 */
	public void stopStream() {
		if (this.fakeStream != null)
			this.fakeStream.stop();
	}

	/**
	 * Checks the reply code after connect and again after login; on a negative code it disconnects
	 * and throws IOException with the code. It then configures listing parsing from the first word
	 * of the system type, for example "UNIX" from "UNIX Type: L8", switches to passive mode and
	 * sets binary transfers.
	 */
	public void connect() throws IOException {
		this.client.setControlEncoding("UTF-8");
		this.client.connect(this.host, this.port);
		int i = this.client.getReplyCode();
		if (!FTPReply.isPositiveCompletion(i)) {
			this.client.disconnect();
			throw new IOException("connect fail: " + i);
		}

		this.client.login(this.user, this.password);
		i = this.client.getReplyCode();
		if (!FTPReply.isPositiveCompletion(i)) {
			this.client.disconnect();
			throw new IOException("connect fail: " + i);
		}

		FTPClientConfig localFTPClientConfig = new FTPClientConfig(
				this.client.getSystemType().split(" ")[0]);
		localFTPClientConfig.setServerLanguageCode("zh");
		this.client.configure(localFTPClientConfig);
		this.client.enterLocalPassiveMode();
		this.client.setFileType(FTP.BINARY_FILE_TYPE);
	}

	public void disconnect() {
		if (this.client != null)
			try {
				this.client.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
