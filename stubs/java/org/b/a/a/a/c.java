// Stand-in for the obfuscated Apache commons-net FTPClient (org.apache.commons.net.ftp.FTPClient):
// hands every call the app makes on to commons-net's FTPClient. Names follow the obfuscated calls.
package org.b.a.a.a;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class c {
	private final FTPClient client = new FTPClient();

	/** setControlEncoding(String). */
	public void a(String encoding) {
		client.setControlEncoding(encoding);
	}

	/** connect(String host, int port). */
	public void a(String host, int port) throws IOException {
		client.connect(host, port);
	}

	/** getReplyCode(). */
	public int g() {
		return client.getReplyCode();
	}

	/**
	 * disconnect(). The obfuscated library declares no checked exception here (the app calls it
	 * outside any try), so an IOException from commons-net passes on undeclared, as it would have.
	 */
	public void b() {
		try {
			client.disconnect();
		} catch (IOException e) {
			c.<RuntimeException>passOn(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void passOn(Throwable t) throws T {
		throw (T) t;
	}

	/** login(String user, String password). */
	public boolean b(String user, String password) throws IOException {
		return client.login(user, password);
	}

	/** getSystemType(). */
	public String p() throws IOException {
		return client.getSystemType();
	}

	/** configure(FTPClientConfig). */
	public void a(d config) {
		client.configure(config.config);
	}

	/** enterLocalPassiveMode(). */
	public void n() {
		client.enterLocalPassiveMode();
	}

	/** setFileType(int), 2 = FTP.BINARY_FILE_TYPE. */
	public boolean e(int fileType) throws IOException {
		return client.setFileType(fileType);
	}

	/** setFileTransferMode(int), 10 = FTP.STREAM_TRANSFER_MODE. */
	public boolean f(int mode) throws IOException {
		return client.setFileTransferMode(mode);
	}

	/** makeDirectory(String). */
	public boolean k(String pathname) throws IOException {
		return client.makeDirectory(pathname);
	}

	/** changeWorkingDirectory(String). */
	public boolean h(String pathname) throws IOException {
		return client.changeWorkingDirectory(pathname);
	}

	/** listFiles(String), each entry wrapped as {@link g}. */
	public g[] l(String pathname) throws IOException {
		FTPFile[] files = client.listFiles(pathname);
		g[] result = new g[files.length];
		for (int i = 0; i < files.length; i++) {
			result[i] = files[i] == null ? null : new g(files[i]);
		}
		return result;
	}

	/** deleteFile(String). */
	public boolean j(String pathname) throws IOException {
		return client.deleteFile(pathname);
	}

	/** storeFile(String remote, InputStream local). */
	public boolean a(String remote, InputStream local) throws IOException {
		return client.storeFile(remote, local);
	}

	/** setRestartOffset(long). */
	public void a(long offset) {
		client.setRestartOffset(offset);
	}

	/** retrieveFileStream(String). */
	public InputStream i(String remote) throws IOException {
		return client.retrieveFileStream(remote);
	}

	/** completePendingCommand(). */
	public boolean o() throws IOException {
		return client.completePendingCommand();
	}
}
