/*
 * Saves the spinner position as the int preference pref_redial_condition on each selection change,
 * and loadPreferences restores it with setSelection.
 */
package com.evrevik.netoptimaster.dialer;

import android.view.View;
import android.widget.AdapterView;

class RedialConditionListener implements AdapterView.OnItemSelectedListener {
	final DialSettingsPopup owner;

	RedialConditionListener(DialSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		owner.preferences.edit().putInt("pref_redial_condition", pos).commit();
	}

	/**
	 * Losing the selection leaves the saved position unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
