/*
 * When the attach box becomes checked, shows the Attach status, unchecks rrcCheck and keeps
 * attachCheck checked; unchecking the box does nothing here.
 */
package com.evrevik.netoptimaster.ui;

import android.widget.CompoundButton;

class AttachCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OptimizerPanel panel;
	
	AttachCheckListener(OptimizerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked == true) {
			panel.attachStatusText.setText("  Attach");
			panel.rrcCheck.setChecked(false);
			panel.attachCheck.setChecked(true);
		}
	}
}
