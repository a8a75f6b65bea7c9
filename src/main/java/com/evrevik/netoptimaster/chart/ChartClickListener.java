package com.evrevik.netoptimaster.chart;

import android.view.View;

/**
 * Left arrow: moves the chosen time window back by half its width, not past the first record.
 */
class ChartClickListener implements View.OnClickListener {
	final CombinedIndexEvent owner;

	ChartClickListener(CombinedIndexEvent owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Without a chosen window (filters -1) the whole span is shown and there is nothing to move.
		if (owner.chartView == null || owner.startFilter < 0 || owner.endFilter < 0) {
			return;
		}
		long shift = Math.min((owner.endFilter - owner.startFilter) / 2, owner.startFilter - owner.minTimestamp);
		if (shift <= 0) {
			return;
		}
		owner.startFilter -= shift;
		owner.endFilter -= shift;
		owner.updateTimeLabels(owner.startFilter, owner.endFilter);
		ChartRedrawListener.redraw(owner);
	}
}
