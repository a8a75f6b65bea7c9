package com.evrevik.netoptimaster.chart;

/**
 * Maps the seek bar's percentages onto the loaded time span, makes that the time window of the
 * chart, and redraws the KPI series and event markers for it.
 */
class ChartRedrawListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
	final CombinedIndexEvent owner;

	ChartRedrawListener(CombinedIndexEvent owner) {
		this.owner = owner;
	}

	@Override
	public void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue) {
		// Nothing is loaded yet, so there is no time span to map onto.
		if (owner.chartView == null) {
			return;
		}
		long span = owner.maxTimestamp - owner.minTimestamp;
		owner.startFilter = owner.minTimestamp + span * minValue / 100;
		owner.endFilter = owner.minTimestamp + span * maxValue / 100;
		owner.updateTimeLabels(owner.startFilter, owner.endFilter);
		redraw(owner);
	}

	/**
	 * Reloads both KPI series and the event markers for the current time window.
	 */
	static void redraw(CombinedIndexEvent owner) {
		double offset = owner.renderChart(false, owner.startFilter, owner.endFilter);
		owner.refreshChart(offset, false, owner.startFilter, owner.endFilter);
	}
}
