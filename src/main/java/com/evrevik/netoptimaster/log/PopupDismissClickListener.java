/*
 * Click listener that dismisses the PopupWindow it was given, whatever view was clicked.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

	final OutDoorReport report;
	private final PopupWindow pw;
	
	PopupDismissClickListener(OutDoorReport report,PopupWindow pw){
		this.report=report;
		this.pw=pw;
	}
	
	@Override
	public void onClick(View v) {
		pw.dismiss();
	}

}
