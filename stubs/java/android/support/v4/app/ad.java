// Stand-in for the obfuscated support-v4 class android.support.v4.app.ad (FragmentPagerAdapter):
// hands on to support-v4 r7's FragmentPagerAdapter, which keeps each page's fragment once made.
package android.support.v4.app;

public abstract class ad extends FragmentPagerAdapter {
	public ad(FragmentManager fm) {
		super(fm);
	}
}
