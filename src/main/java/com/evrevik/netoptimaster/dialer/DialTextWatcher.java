/*
 * Saves each edit in the popup's four watched text fields to its preferences the moment the text
 * changes, so onClick and loadPreferences see the latest typed values. A single instance serves
 * all four fields.
 */
package com.evrevik.netoptimaster.dialer;

import android.text.Editable;
import android.text.TextWatcher;

class DialTextWatcher implements TextWatcher {
	final DialSettingsPopup owner;

	DialTextWatcher(DialSettingsPopup owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// the edited field is identified by comparing the text instances
		if (owner.dialNumberEdit.getText() == editable) {
			// Each change commits synchronously and verbatim, so typing 120 stores "1", then "12",
			// then "120", and clearing the field stores an empty string.
			owner.preferences.edit()
					.putString("pref_dial_number", editable.toString())
					.commit();
		} else if (owner.callDurationEdit.getText() == editable) {
			owner.preferences.edit()
					.putString("pref_call_duration", editable.toString())
					.commit();
		} else if (owner.redialTimesEdit.getText() == editable) {
			owner.preferences.edit()
					.putString("pref_redial_times", editable.toString())
					.commit();
		} else if (owner.redialIntervalEdit.getText() == editable) {
			owner.preferences.edit()
					.putString("pref_redial_interval", editable.toString())
					.commit();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
