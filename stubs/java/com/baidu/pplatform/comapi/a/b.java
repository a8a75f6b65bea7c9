// Stand-in for the Baidu panorama SDK's handler (b) of the data engine's messages (65289): it
// records each event in its a_2's record d.
package com.baidu.pplatform.comapi.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class b extends Handler {

    private final a_2 a;

    b(a_2 owner) {
        super(Looper.getMainLooper());
        this.a = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 65289 && a.c != null) {
            a.c.a = msg.arg1;
            a.c.b = msg.arg2;
        }
    }
}
