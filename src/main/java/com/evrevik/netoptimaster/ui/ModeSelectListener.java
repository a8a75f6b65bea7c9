/*
 * Both callbacks are empty, so picking a mode changes nothing at once; onClick reads the mode
 * spinner position when OK is pressed.
 */
package com.evrevik.netoptimaster.ui;

import android.view.View;
import android.widget.AdapterView;

class ModeSelectListener implements android.widget.AdapterView.OnItemSelectedListener{
	final OptimizerPanel panel;

	ModeSelectListener(OptimizerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
