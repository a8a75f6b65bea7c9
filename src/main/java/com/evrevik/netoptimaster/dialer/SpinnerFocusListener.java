/*
 * Focus listener on the redial-condition spinner that takes no action when focus changes.
 */
package com.evrevik.netoptimaster.dialer;

import android.view.View;

class SpinnerFocusListener implements View.OnFocusChangeListener {
	final DialSettingsPopup owner;

	SpinnerFocusListener(DialSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}
}
