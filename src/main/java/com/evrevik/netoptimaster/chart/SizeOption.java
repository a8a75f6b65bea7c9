package com.evrevik.netoptimaster.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.evrevik.netoptimaster.util.NetOptiUtils;

/**
 * The two choice buttons of CombinedIndexEvent. Mode 0 lets the user tick the KPIs (the first two
 * ticked are charted), mode 1 the handover events shown as markers; the ticks go straight into
 * NetOptiUtils.bandEnabled / handoverEnabled, and OK redraws the chart with them.
 */
class SizeOption implements View.OnClickListener, DialogInterface.OnClickListener {
	final CombinedIndexEvent owner;
	private final int mode;

	SizeOption(CombinedIndexEvent owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		DialogInterface.OnMultiChoiceClickListener tick = new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				(mode == 0 ? NetOptiUtils.bandEnabled : NetOptiUtils.handoverEnabled)[which] = isChecked;
			}
		};
		if (mode == 0) {
			builder.setTitle("选择指标").setMultiChoiceItems(NetOptiUtils.kpiNames, NetOptiUtils.bandEnabled, tick);
		} else {
			builder.setTitle("选择事件").setMultiChoiceItems(NetOptiUtils.handoverEvents, NetOptiUtils.handoverEnabled, tick);
		}
		builder.setPositiveButton("确定", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mode == 0) {
			// The same rule as the activity's onCreate: the first two ticked KPIs are charted.
			owner.firstSeriesName = null;
			owner.secondSeriesName = null;
			for (int i = 0; i < NetOptiUtils.bandEnabled.length; ++i) {
				if (NetOptiUtils.bandEnabled[i]) {
					if (owner.firstSeriesName == null) {
						owner.firstSeriesName = NetOptiUtils.kpiNames[i];
					} else if (owner.secondSeriesName == null) {
						owner.secondSeriesName = NetOptiUtils.kpiNames[i];
					}
				}
			}
			owner.updateSeriesTitles();
		} else {
			owner.updateLegend();
		}
		if (owner.chartView != null) {
			ChartRedrawListener.redraw(owner);
		}
	}
}
