// Stand-in for the obfuscated Apache commons-net FTPClientConfig
// (org.apache.commons.net.ftp.FTPClientConfig): holds a commons-net FTPClientConfig and hands calls on.
package org.b.a.a.a;

import org.apache.commons.net.ftp.FTPClientConfig;

public class d {
	/** Handed to FTPClient.configure by {@link c#a(d)}. */
	final FTPClientConfig config;

	/** FTPClientConfig(String systemKey). */
	public d(String systemKey) {
		config = new FTPClientConfig(systemKey);
	}

	/** setServerLanguageCode(String). */
	public void c(String languageCode) {
		config.setServerLanguageCode(languageCode);
	}
}
