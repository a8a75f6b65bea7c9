// Stand-in for the obfuscated appcompat-v7 class android.support.v7.app.a (ActionBar; the
// decompiler named it a_2 because a package has the same name). Each member hands on to the
// platform android.app.ActionBar of the activity: logo and home/up display, navigation mode,
// tabs, list navigation, height, show/hide.
package android.support.v7.app;

import android.app.ActionBar;
import android.widget.SpinnerAdapter;

public class a_2 {
	final g activity;
	final ActionBar bar;

	a_2(g activity, ActionBar bar) {
		this.activity = activity;
		this.bar = bar;
	}

	/** setLogo(int) */
	public void a(int resId) {
		bar.setLogo(resId);
	}

	/** setDisplayUseLogoEnabled(boolean) */
	public void a(boolean useLogo) {
		bar.setDisplayUseLogoEnabled(useLogo);
	}

	/** setDisplayShowHomeEnabled(boolean) */
	public void b(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	/** setDisplayHomeAsUpEnabled(boolean) */
	public void c(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	/** setHomeButtonEnabled(boolean) */
	public void d(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	/** setNavigationMode(int): 1 list, 2 tabs (the platform's NAVIGATION_MODE_* values). */
	public void c(int mode) {
		bar.setNavigationMode(mode);
	}

	/** setSelectedNavigationItem(int): selects the tab or list item at this position. */
	public void b(int position) {
		bar.setSelectedNavigationItem(position);
	}

	/** setListNavigationCallbacks(SpinnerAdapter, OnNavigationListener) */
	public void a(SpinnerAdapter adapter, final d listener) {
		bar.setListNavigationCallbacks(adapter, listener == null ? null
				: new ActionBar.OnNavigationListener() {
					@Override
					public boolean onNavigationItemSelected(int position, long id) {
						return listener.a(position, id);
					}
				});
	}

	/** newTab() */
	public e b() {
		return new e(this, bar.newTab());
	}

	/** addTab(Tab) */
	public void a(e tab) {
		bar.addTab(tab.tab);
	}

	/** getHeight(): the bar's height in pixels. */
	public int c() {
		return bar.getHeight();
	}

	/** show() */
	public void d() {
		bar.show();
	}

	/** hide() */
	public void e() {
		bar.hide();
	}
}
