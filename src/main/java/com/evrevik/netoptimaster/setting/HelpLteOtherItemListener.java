/*
 * Opens a help dialog for the tapped row of the "other LTE" help list, showing one of three
 * string-array resources.
 */
package com.evrevik.netoptimaster.setting;

import android.app.AlertDialog;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.ItemClickListener;

class HelpLteOtherItemListener implements ItemClickListener {
    HelpLteOtherItemListener(HelpActivity activity) {
        this.activity = activity;
      }

      final HelpActivity activity;

	@Override
	public void onItemClick(int position) {
		// Row 0 covers terminal state, row 1 physical channels and row 2 data rates; any other row
		// does nothing, and the null listeners mean taps only close the dialog.
		if (position==0){
			new AlertDialog.Builder(activity).setTitle("LTE其它   LTE终端状态").setItems(R.array.help_lte_other1,null).setPositiveButton("确定",null).show();		
		}else if (position==1){
			new AlertDialog.Builder(activity).setTitle("LTE其它   LTE物理信道").setItems(R.array.help_lte_other2,null).setPositiveButton("确定",null).show();		
		}else if (position==2){
			new AlertDialog.Builder(activity).setTitle("LTE其它   LTE数据速率").setItems(R.array.help_lte_other3,null).setPositiveButton("确定",null).show();					
		}
	}
}
