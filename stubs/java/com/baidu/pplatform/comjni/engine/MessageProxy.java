// Stand-in for the Baidu panorama SDK's MessageProxy: the engine's message exchange. Handlers are
// registered for a message number; dispatchMessage (where the engine reports an event) hands the
// message to every handler registered for that number.
package com.baidu.pplatform.comjni.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {

    private static final Map<Integer, List<Handler>> handlers = new HashMap<Integer, List<Handler>>();

    private MessageProxy() {
    }

    public static void registerMessageHandler(int what, Handler handler) {
        synchronized (handlers) {
            List<Handler> list = handlers.get(what);
            if (list == null) {
                list = new ArrayList<Handler>();
                handlers.put(what, list);
            }
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    /** The engine's report of an event: sent to each handler registered for what. */
    public static void dispatchMessage(int what, int arg1, int arg2, long obj) {
        List<Handler> list;
        synchronized (handlers) {
            list = handlers.get(what);
            list = list == null ? null : new ArrayList<Handler>(list);
        }
        if (list == null) {
            return;
        }
        for (Handler h : list) {
            Message.obtain(h, what, arg1, arg2, Long.valueOf(obj)).sendToTarget();
        }
    }
}
