// Stand-in for the obfuscated Apache commons-net FTPFile (org.apache.commons.net.ftp.FTPFile):
// wraps one commons-net FTPFile from a listing and hands calls on.
package org.b.a.a.a;

import org.apache.commons.net.ftp.FTPFile;

public class g {
	private final FTPFile file;

	g(FTPFile file) {
		this.file = file;
	}

	/** isFile(). */
	public boolean b() {
		return file.isFile();
	}

	/** getName(). */
	public String c() {
		return file.getName();
	}

	/** getSize(). */
	public long d() {
		return file.getSize();
	}
}
