/*
 * Native mdiag wrappers that set a compatible mode or parse one block at a file offset.
 */
package com.evrevik.netoptimaster.util;

public class DiagLogParserUtil {
	static {
		System.loadLibrary("mdiag");
	}
	
	public static native void switchCompatibleMode(int mode);
	public static native String parseSingleBlock(String file, int offset);
}
