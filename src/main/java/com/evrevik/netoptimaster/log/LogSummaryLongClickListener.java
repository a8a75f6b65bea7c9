/*
 * Opens LogDetailAnalyser on a long press, passing the activity's logName under "name". The field
 * is read at press time, not when the listener is made.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LogSummaryLongClickListener implements View.OnLongClickListener{
	final LogSummaryMain activity;
	LogSummaryLongClickListener(LogSummaryMain main){
		activity = main;
	}
	@Override
	public boolean onLongClick(View v) {
		Intent it = new Intent(activity,LogDetailAnalyser.class);
		Bundle b = new Bundle();
		b.putString("name", activity.logName);
		it.putExtras(b);
		activity.startActivity(it);
		// Returning true consumes the long click, so no normal click follows.
		return true;
	}

}
