// Stand-in for the obfuscated Apache commons-net FTPReply (org.apache.commons.net.ftp.FTPReply):
// hands the reply-code test on to commons-net.
package org.b.a.a.a;

import org.apache.commons.net.ftp.FTPReply;

public final class p {
	private p() {
	}

	/** isPositiveCompletion(int replyCode). */
	public static boolean b(int replyCode) {
		return FTPReply.isPositiveCompletion(replyCode);
	}
}
