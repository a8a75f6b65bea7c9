/*
 * Loads station files from the NetOptiMaster/station folder under external storage into the
 * report's stationData through StationChartTask. When the folder has no entries, a dialog says
 * where to copy the files and gives the expected comma-separated field order instead.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.evrevik.netoptimaster.chart.StationChartTask;

import java.io.File;

class StationFolderClickListener implements View.OnClickListener {
    final OutDoorReport report;

    StationFolderClickListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        String folderPath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/station";
        File stationFolder = new File(folderPath);
        // If the folder is missing or is not a directory, the click does nothing and shows no
        // message.
        if (stationFolder.exists() && stationFolder.isDirectory()) {
            // list() may return null if the directory cannot be read; the task is started only
            // when at least one entry exists.
            String[] stationFiles = stationFolder.list();
            if (stationFiles != null && stationFiles.length > 0) {
                new StationChartTask(report, report.stationData, 1).loadStationFiles();
            } else {
                new AlertDialog.Builder(report)
                        .setTitle("文件夹为空")
                        .setMessage("请拷贝工参文件到手机根目录/NetOptiMaster/station文件夹下面！\n" +
                                "格式为：经度，纬度，方位角，频段（2G/3G/LTE..），小区名，LAC/EARFCN，CI/PCI")
                        .setPositiveButton("我知道了", new EmptyFolderDialogListener(this))
                        .show();
            }
        }
    }
}
