package com.evrevik.netoptimaster.chart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.log.OutDoorReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user tick station (工参) files in /NetOptiMaster/station and hands the choice on as a list
 * of maps {"name" = file name, "check" = "1" ticked / "0"}: to the outdoor map tab, or to the
 * outdoor report it was made for. mode is the file format the loader reads (0: 7 columns, 1: the
 * long format).
 */
public class StationChartTask implements DialogInterface.OnClickListener {
	private final Context context;
	private final OutDoorReport report;
	private final ArrayList stationData;
	private final int mode;
	private String[] fileNames;
	private boolean[] checked;

	public StationChartTask(Context context, View rootView, int mode) {
		this.context = context;
		this.report = null;
		this.stationData = new ArrayList();
		this.mode = mode;
	}

	public StationChartTask(OutDoorReport report, ArrayList stationData, int mode) {
		this.context = report;
		this.report = report;
		this.stationData = stationData;
		this.mode = mode;
	}

	public void loadStationFiles() {
		File folder = new File(Environment.getExternalStorageDirectory() + "/NetOptiMaster/station");
		fileNames = folder.list();
		if (fileNames == null) {
			fileNames = new String[0];
		}
		Arrays.sort(fileNames);
		checked = new boolean[fileNames.length];
		// checked only sets the starting ticks; the dialog's list keeps the ticks made in it.
		new AlertDialog.Builder(context).setTitle("选择工参文件")
				.setMultiChoiceItems(fileNames, checked, null)
				.setPositiveButton("加载", this)
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		stationData.clear();
		ListView list = ((AlertDialog) dialog).getListView();
		for (int i = 0; i < fileNames.length; i++) {
			Map map = new HashMap();
			map.put("name", fileNames[i]);
			map.put("check", list.isItemChecked(i) ? "1" : "0");
			stationData.add(map);
		}
		if (report != null) {
			report.drawStationSites(stationData, mode);
		} else {
			((NetOptiMaster) context).getOutDoorMapTab().loadStations(stationData, mode);
		}
	}
}
