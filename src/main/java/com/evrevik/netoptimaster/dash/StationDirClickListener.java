/*
 * On click, looks for station files in the NetOptiMaster/station folder on external storage. If
 * the folder holds entries, they are loaded through StationChartTask; if it is empty, a dialog
 * shows the expected file format.
 */
package com.evrevik.netoptimaster.dash;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.evrevik.netoptimaster.chart.StationChartTask;

import java.io.File;

	class StationDirClickListener implements View.OnClickListener{
		StationDirClickListener(OutDoorMapFragmentTab tab) { this.owner = tab;}
		final OutDoorMapFragmentTab owner;
		
		@Override
		public void onClick(View arg0) {
			
			String carrierName = "/station";
			String hcp_path = Environment.getExternalStorageDirectory() + "/NetOptiMaster"+carrierName;
			File hcp_folder = new File(hcp_path);
			//如果工参文件目录存在
			if(hcp_folder.exists() && hcp_folder.isDirectory()) {
				String[] hcp_files = hcp_folder.list();
				// list() returns null when the folder cannot be read, and that case gets the same
				// dialog as an empty folder.
				if(hcp_files != null && hcp_files.length>0) {
					new StationChartTask(owner.context, owner.rootView, 0).loadStationFiles();//直接加载工参文件
				}
				else {
					new AlertDialog.Builder(owner.context).setTitle("文件夹为空").setMessage("请拷贝工参文件到手机根目录/NetOptiMaster"+carrierName+"文件夹下面！\n格式为：经度，纬度，方位角，频段（2G/3G/LTE..），小区名，LAC/EARFCN，CI/PCI")
					.setPositiveButton("我知道了",new StationDirDialogListener(this)).show();
				}
			}
		}
	}
