/*
 * When the timed box becomes checked, unchecks the unlimited and limit boxes, shows the timed
 * layout and hides the limit layout; unchecking does nothing here.
 */
package com.evrevik.netoptimaster.ui;

import android.view.View;
import android.widget.CompoundButton;

class TimedCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OptimizerPanel panel;
	
	TimedCheckListener(OptimizerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked == true) {
			panel.unlimitedCheck.setChecked(false);
			panel.limitCheck.setChecked(false);
			panel.timedLayout.setVisibility(View.VISIBLE);
			panel.limitLayout.setVisibility(View.GONE);
		}
	}
}
