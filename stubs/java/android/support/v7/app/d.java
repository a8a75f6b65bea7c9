// Stand-in for the obfuscated appcompat-v7 interface android.support.v7.app.d
// (ActionBar.OnNavigationListener): a(position, id) is onNavigationItemSelected.
package android.support.v7.app;

public interface d {
	boolean a(int position, long id);
}
