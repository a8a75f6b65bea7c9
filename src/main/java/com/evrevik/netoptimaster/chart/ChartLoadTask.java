package com.evrevik.netoptimaster.chart;

/**
 * First load of CombinedIndexEvent, run on a worker thread behind the progress dialog: it gives
 * the activity its chart controller and then has the activity's handler build the chart on the
 * UI thread.
 */
class ChartLoadTask implements Runnable {
	final CombinedIndexEvent owner;

	ChartLoadTask(CombinedIndexEvent owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.chartController = new ChartController(owner);
		owner.handler.sendEmptyMessage(0);
	}
}
