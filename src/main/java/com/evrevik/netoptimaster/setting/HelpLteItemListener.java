/*
 * Opens a help dialog for the tapped row of the LTE help list, showing a string-array resource as
 * a list with one confirm button.
 */
package com.evrevik.netoptimaster.setting;

import android.app.AlertDialog;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class HelpLteItemListener implements ItemClickListener {
    HelpLteItemListener(HelpActivity activity) {
        this.activity = activity;
      }

      final HelpActivity activity;

	@Override
	public void onItemClick(int position) {
		// Row 0 shows system parameters and row 1 the cell list; any other row does nothing.
		if (position==0){
			new AlertDialog.Builder(activity).setTitle("LTE系统参数").setItems(R.array.help_lte_system,null).setPositiveButton("确定",null).show();		
		}else if (position==1){
			new AlertDialog.Builder(activity).setTitle("LTE服务/邻区列表").setItems(R.array.help_lte_cell,null).setPositiveButton("确定",null).show();		
		}
	}
}
