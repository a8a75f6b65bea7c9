// Stand-in for the obfuscated appcompat-v7 class android.support.v7.app.e (ActionBar.Tab):
// wraps a platform android.app.ActionBar.Tab; text, tab listener and position hand on to it.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.ai;

public class e {
	final a_2 actionBar;
	final ActionBar.Tab tab;

	e(a_2 actionBar, ActionBar.Tab tab) {
		this.actionBar = actionBar;
		this.tab = tab;
	}

	/** setText(CharSequence) */
	public e a(CharSequence text) {
		tab.setText(text);
		return this;
	}

	/**
	 * setTabListener(TabListener): the platform tab events reach the listener with this tab and a
	 * transaction of the activity's support FragmentManager, committed afterwards if anything was
	 * put in it.
	 */
	public e a(final f listener) {
		tab.setTabListener(new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab t, android.app.FragmentTransaction unused) {
				ai ft = new ai(actionBar.activity.getSupportFragmentManager());
				listener.a(e.this, ft);
				ft.commitIfNotEmpty();
			}

			@Override
			public void onTabUnselected(ActionBar.Tab t, android.app.FragmentTransaction unused) {
				ai ft = new ai(actionBar.activity.getSupportFragmentManager());
				listener.b(e.this, ft);
				ft.commitIfNotEmpty();
			}

			@Override
			public void onTabReselected(ActionBar.Tab t, android.app.FragmentTransaction unused) {
				ai ft = new ai(actionBar.activity.getSupportFragmentManager());
				listener.c(e.this, ft);
				ft.commitIfNotEmpty();
			}
		});
		return this;
	}

	/** getPosition() */
	public int a() {
		return tab.getPosition();
	}
}
