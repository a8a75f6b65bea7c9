// Stand-in for the Umeng feedback SDK's com.umeng.fb.util.Log: LOG switches the feedback
// stand-in's debug logging on.
package com.umeng.fb.util;

public class Log {
	public static boolean LOG = false;
}
