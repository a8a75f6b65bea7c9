// Stand-in for the Baidu panorama SDK's record of the data engine's last event (d), kept by a_2
// and filled by its handler b from the engine's messages.
package com.baidu.pplatform.comapi.a;

public class d {

    /** Event code (the message's arg1) and its value (arg2); -1 before any event. */
    int a = -1;
    int b = -1;

    public d() {
    }
}
