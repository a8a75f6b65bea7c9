// Stand-in for the obfuscated support-v4 class android.support.v4.app.ai (FragmentTransaction, as
// the action-bar tab callbacks are handed it): holds a support-v4 FragmentTransaction begun on the
// activity's support FragmentManager; the tab stand-in commits it after the callback.
package android.support.v4.app;

public class ai {
	public final FragmentTransaction transaction;

	public ai(FragmentManager fm) {
		transaction = fm.beginTransaction();
	}

	/** Commits the transaction when the callback put anything in it. */
	public void commitIfNotEmpty() {
		if (!transaction.isEmpty())
			transaction.commit();
	}
}
