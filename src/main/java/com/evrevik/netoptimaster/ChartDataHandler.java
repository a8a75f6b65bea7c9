/*
 * Each message appends one chart sample, rebuilds both plotting arrays from the record lists, and
 * redraws the time chart.
 */
package com.evrevik.netoptimaster;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class ChartDataHandler extends Handler {
	final SpeedTestView fragment;

	ChartDataHandler(SpeedTestView speedTestView) {
		fragment = speedTestView;
	}

	@Override
	public void handleMessage(Message msg) {
		// peakSpeed goes up by one on each call, so uploadRecords holds 1, 2, 3 and so on, one
		// value per sample.
		fragment.peakSpeed += 1.0;
		fragment.uploadRecords.add(fragment.peakSpeed);
		fragment.downloadRecords.add(fragment.lastSpeed);
		// -2.0 is the value ResetDataListener sets, and it is shown as the "no data" text.
		if (fragment.lastSpeed == -2.0)
			fragment.speedChart.valueText.setText("无数据");
		else
			fragment.speedChart.valueText.setText(fragment.lastSpeed + "");
		// Both arrays are sized from downloadRecords, and both lists grow by one per call, so they
		// stay the same length. downloadSamples takes the counter values and uploadSamples takes
		// the speeds.
		fragment.downloadSamples = new double[fragment.downloadRecords.size()];
		fragment.uploadSamples = new double[fragment.downloadRecords.size()];
		for (int i = 0; i < fragment.downloadRecords.size(); i++) {
			fragment.downloadSamples[i] = fragment.uploadRecords.get(i);
			fragment.uploadSamples[i] = fragment.downloadRecords.get(i);
		}
		fragment.speedChart.updateTimeChart(fragment.downloadSamples,
				fragment.uploadSamples);
	}
}
