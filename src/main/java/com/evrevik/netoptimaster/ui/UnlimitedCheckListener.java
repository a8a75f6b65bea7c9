/*
 * When the unlimited box becomes checked, unchecks the limit and timed boxes and hides both of
 * their layouts; unchecking does nothing here.
 */
package com.evrevik.netoptimaster.ui;

import android.view.View;
import android.widget.CompoundButton;

class UnlimitedCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OptimizerPanel panel;
	UnlimitedCheckListener(OptimizerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked == true) {
			panel.limitCheck.setChecked(false);
			panel.timedCheck.setChecked(false);
			panel.limitLayout.setVisibility(View.GONE);
			panel.timedLayout.setVisibility(View.GONE);
		}
	}
}
