// Stand-in for the obfuscated appcompat-v7 class android.support.v7.app.g (ActionBarActivity):
// a support-v4 FragmentActivity whose b() (getSupportActionBar) gives the action bar a_2,
// working through the platform android.app.ActionBar of the activity's window.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class g extends FragmentActivity {
	private a_2 supportActionBar;

	/** The activity's action bar, or null when the window has none (theme without an action bar). */
	public a_2 b() {
		if (supportActionBar == null) {
			ActionBar bar = getActionBar();
			if (bar != null)
				supportActionBar = new a_2(this, bar);
		}
		return supportActionBar;
	}
}
