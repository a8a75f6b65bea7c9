// Stand-in for the Baidu Navi SDK's LogUtil: its log calls handed on to android.util.Log.
package com.baidu.navisdk.util.common;

import android.util.Log;

public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
