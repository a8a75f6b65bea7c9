/*
 * When its check box becomes checked, sets the panel's attach status text, unchecks attachCheck
 * and keeps rrcCheck checked; unchecking does nothing.
 */
package com.evrevik.netoptimaster.ui;

import android.widget.CompoundButton;

class RrcModeListener implements CompoundButton.OnCheckedChangeListener {
	final OptimizerPanel panel;

	RrcModeListener(OptimizerPanel optimizerpanel) {
		super();
		panel = optimizerpanel;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			panel.attachStatusText.setText("  RRC\u8FDE\u63A5");
			panel.attachCheck.setChecked(false);
			panel.rrcCheck.setChecked(true);
		}
	}
}
