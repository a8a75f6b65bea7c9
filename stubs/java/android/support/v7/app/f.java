// Stand-in for the obfuscated appcompat-v7 interface android.support.v7.app.f
// (ActionBar.TabListener): a onTabSelected, b onTabUnselected, c onTabReselected.
package android.support.v7.app;

import android.support.v4.app.ai;

public interface f {
	void a(e tab, ai ft);

	void b(e tab, ai ft);

	void c(e tab, ai ft);
}
