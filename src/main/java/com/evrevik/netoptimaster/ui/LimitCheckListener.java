/*
 * When the limit box becomes checked, unchecks the unlimited and timed boxes and shows only the
 * limit layout; unchecking does nothing, so all three boxes can end up unchecked.
 */
package com.evrevik.netoptimaster.ui;

import android.view.View;
import android.widget.CompoundButton;

class LimitCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OptimizerPanel panel;
	LimitCheckListener(OptimizerPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked == true) {
			panel.unlimitedCheck.setChecked(false);
			panel.timedCheck.setChecked(false);
			panel.limitLayout.setVisibility(View.VISIBLE);
			panel.timedLayout.setVisibility(View.GONE);
		}
	}
}
