/*
 * Opens a help dialog for the tapped row of the GSM help list, showing the matching string-array
 * resource as a list with one confirm button.
 */
package com.evrevik.netoptimaster.setting;

import android.app.AlertDialog;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class HelpGsmItemListener implements ItemClickListener {
    HelpGsmItemListener(HelpActivity activity) {
        this.activity = activity;
      }

      final HelpActivity activity;

	@Override
	public void onItemClick(int position) {
		// Row 0 shows system parameters, row 1 radio parameters and row 2 the serving and
		// neighbour cell list; any other row does nothing.
		if (position==0){
			// A null listener on the items and on the button means tapping them only closes the
			// dialog.
			new AlertDialog.Builder(activity).setTitle("GSM系统参数").setItems(R.array.help_gsm_system,null).setPositiveButton("确定",null).show();		
		}else if (position==1){
			new AlertDialog.Builder(activity).setTitle("GSM无线参数").setItems(R.array.help_gsm_radio,null).setPositiveButton("确定",null).show();		
		}else if (position==2){
			new AlertDialog.Builder(activity).setTitle("GSM服务/邻区列表").setItems(R.array.help_gsm_cell,null).setPositiveButton("确定",null).show();					
		}
	}
	
}
