/*
 * Checked-change listener on the auto-answer checkbox that ignores changes; OK applies the value
 * instead.
 */
package com.evrevik.netoptimaster.dialer;

import android.widget.CompoundButton;

class MultiDialCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DialSettingsPopup owner;

	MultiDialCheckListener(DialSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	}
}
