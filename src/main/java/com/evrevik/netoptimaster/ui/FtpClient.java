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

/**
 * FTP wrapper used for throughput tests. It uploads generated data and downloads the newest file.
 * Progress and results are reported through string events.
 */
public class FtpClient {
	private FTPClient client;
	private String host;
	private int port;
	private String user;
	private String password;
	private FakeDataStream fakeStream;
	private volatile boolean cancelled;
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

	public FtpClient(String paramString1, int paramInt,
			String paramString2, String paramString3) {
		this.host = paramString1;
		this.port = paramInt;
		this.user = paramString2;
		this.password = paramString3;
		this.cancelled = false;
		this.client = new FTPClient();
	}

	private void disconnectAndReport(TransferListener paramFtpTransferListener)
	{
		disconnect();
		// The disconnect event is reported even if disconnect did nothing.
		paramFtpTransferListener.onEvent(
				"FTP_DISCONNECT_SUCCESS", 0L, 0L);
	}

	private void connectAndReport(String paramString,
			TransferListener paramFtpTransferListener)
					throws IOException {
		try {
			connect();
			paramFtpTransferListener.onEvent("FTP_CONNECT_SUCCESSS",
					0L, 0L);
			// upload checks lastStatus to decide whether to continue, so it must be set on both
			// paths.
			this.lastStatus = "FTP_CONNECT_SUCCESSS";
		} catch (IOException localIOException) {
			this.lastStatus = "FTP_CONNECT_FAIL";
			localIOException.printStackTrace();
			paramFtpTransferListener.onEvent("FTP_CONNECT_FAIL", 0L,
					0L);
			return;
		}

		// Runs only after a successful connect; on failure the method has already returned.
		this.client.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
		this.client.makeDirectory(paramString);
		this.client.changeWorkingDirectory(paramString);
	}

	private boolean uploadFakeData(int paramInt,
			TransferListener paramFtpTransferListener)
					throws IOException {
		boolean bool = true;

		// Any existing file of the same name is removed before the upload, so repeated runs with
		// one size replace it.
		String str1 = "fake" + paramInt + ".data";

		// The name is relative to the upload folder made current by connectAndReport.
		FTPFile[] arrayOfFTPFile = this.client
				.listFiles(str1);
		if (arrayOfFTPFile.length != 0) {
			this.client.deleteFile(str1);
		}

		// No real source stream is given; FakeDataStream fills the buffers with random bytes until
		// paramInt bytes are produced.
		this.fakeStream = new FakeDataStream(this, null, paramInt);

		BufferedInputStream localBufferedInputStream = new BufferedInputStream(
				this.fakeStream);

		ProgressInputStream localProgressInputStream = new ProgressInputStream(
				this, localBufferedInputStream, paramFtpTransferListener,
				paramInt);

		try {
			// If the library call throws, bool is set to false and the upload is reported
			// as a failure.
			bool = this.client.storeFile(str1,
					localProgressInputStream);
		} catch (Exception localException) {
			localException.printStackTrace();
			bool = false;
		}

		localBufferedInputStream.close();

		return bool;
	}

	public void cancel() {
		this.cancelled = true;
	}

	public void upload(int paramInt, String paramString,
			TransferListener paramFtpTransferListener)
					throws IOException {
		connectAndReport(paramString, paramFtpTransferListener);
		if (this.lastStatus.equals("FTP_CONNECT_FAIL"))
			return;

		if (uploadFakeData(paramInt, paramFtpTransferListener))
			paramFtpTransferListener.onEvent(
					"FTP_UPLOAD_SUCCESS", paramInt,
					paramInt);
		else {
			paramFtpTransferListener.onEvent("FTP_UPLOAD_FAIL", 0L,
					paramInt);
		}
		disconnectAndReport(paramFtpTransferListener);
	}

	public void download(String paramString1, String paramString2,
			String paramString3, int paramInt,
			DownloadListener paramFtpDownloadListener)
					throws IOException {
		// Resets the cancel flag so an earlier cancel() does not stop this download.
		this.cancelled = false;
		try {
			connect();
			paramFtpDownloadListener.onEvent("FTP_CONNECT_SUCCESSS",
					0L, 0L);
		} catch (IOException localIOException1) {
			localIOException1.printStackTrace();
			paramFtpDownloadListener
			.onEvent("FTP_CONNECT_FAIL", 0L, 0L);
			return;
		}

		FTPFile[] arrayOfFTPFile = this.client
				.listFiles(paramString1);

		long l1 = -1L;
		int i = -1;
		long j = 0L;
		// Picks the largest regular file among the listing. i stays -1 when none is found.
		for (int k = 0; k < arrayOfFTPFile.length; k++) {
			if ((arrayOfFTPFile[k].isFile()) && (l1 < arrayOfFTPFile[k].getSize())) {
				l1 = arrayOfFTPFile[k].getSize();
				i = k;
			}
		}

		if (i == -1) {
			paramFtpDownloadListener.onEvent("FTP_FILE_NOTEXISTS", 0L, 0L);
			disconnect();
		} else {
			File localFile1 = new File(paramString2);
			if (!localFile1.exists()) {
				localFile1.mkdirs();
			}

			// paramString2 should end in a separator, since it is joined to the file name by plain
			// concatenation.
			String str = paramString2 + paramString3;

			long l2 = arrayOfFTPFile[i].getSize();

			File localFile2 = new File(str);
			if (localFile2.exists()) {
				File localFile3 = new File(str);
				localFile3.delete();
			}

			// One percent of the file size; this value is never read.
			long l3 = l2 / 100L;
			long l4 = 0L;

			// Opened in append mode, but the existing file was deleted just above. Downloaded
			// bytes are only counted, never written.
			FileOutputStream fos = new FileOutputStream(localFile2, true);
			InputStream is = null;
			try {
			this.client.setRestartOffset(0L);
			// Assumes paramString1 ends in one wildcard character, which is replaced by the chosen
			// file's name.
			paramString1 = paramString1.substring(0,
					paramString1.length() - 1)
					+ arrayOfFTPFile[i].getName();
			is = this.client
					.retrieveFileStream(paramString1);
			byte[] bs = new byte[1024];
			int k1;
			while (((k1 = is.read(bs)) != -1) && (!this.cancelled)) {
				l4 += k1;
				// Progress is reported about every 100 KiB, e.g. at 103424 bytes, then again once
				// 204800 more are past.
				if (l4 - j > 100L * 1024L) {
					j = l4;
					paramFtpDownloadListener.onEvent(
							"FTP_DOWN_LOADING", l4, paramInt);
				}
			}
			} catch (IOException localIOException2) {
				try {
					fos.close();
					if (is != null)
						is.close();
				} finally {
					disconnect();
				}
				throw localIOException2;
			}

			fos.flush();

			fos.close();
			is.close();

			// Completes the pending transfer; its result decides between success and fail.
			if (this.client.completePendingCommand()) {
				paramFtpDownloadListener.onEvent("FTP_DOWN_SUCCESS", l4,
						l2);
			} else {
				paramFtpDownloadListener.onEvent("FTP_DOWN_FAIL", 0L, l2);
			}
			disconnect();
			paramFtpDownloadListener.onEvent("FTP_DISCONNECT_SUCCESS",
					l4, l2);
		}
	}

	public void stopStream() {
		if (this.fakeStream != null)
			this.fakeStream.stop();
	}

	public void connect() throws IOException {
		this.client.setControlEncoding("UTF-8");
		this.client.connect(this.host, this.port);
		int i = this.client.getReplyCode();
		// Both the greeting and the login reply code must be positive completions, or the
		// connection is closed and an IOException is thrown.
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
