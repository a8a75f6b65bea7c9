/*
 * Records the chosen spinner position as the panel's selectedServer, which indexes serverList when
 * OK is pressed, and saves it as the activity's page index, which setupSpinners restores when
 * location is off.
 */
package com.evrevik.netoptimaster.ui;

import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.NetOptiMaster;

class ServerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
	final OptimizerPanel panel;

	ServerSelectListener(OptimizerPanel panel) {
		this.panel = panel;

	}

	@Override
	public void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		panel.selectedServer = position;
		((NetOptiMaster)panel.context).setPageIndex(panel.selectedServer);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
