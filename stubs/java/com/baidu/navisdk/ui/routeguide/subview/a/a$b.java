// Stand-in for the Baidu Navi SDK's turn-animation callback (a$b), registered through
// a_2.a(a$b): b() is called when the first half of the turn ends (the container stands edge-on,
// the moment to change what it shows), a() when the second half ends.
package com.baidu.navisdk.ui.routeguide.subview.a;

public interface a$b {

    /** The whole turn has ended. */
    void a();

    /** The first half of the turn has ended. */
    void b();
}
