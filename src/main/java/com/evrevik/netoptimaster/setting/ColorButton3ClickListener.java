/*
 * Opens a color picker for colorButton3, starting from the button's default text color, and passes
 * the chosen color to a ColorButton3ChangeListener.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.ColorPickerDialog;

class ColorButton3ClickListener implements View.OnClickListener {
	
    @Override  
    public void onClick(View v) {  
    	// The dialog is stored in the activity's colorDialog field, which replaces any earlier
    	// dialog held there.
    	activity.colorDialog=new ColorPickerDialog(activity.context, activity.colorButton3.getTextColors().getDefaultColor(),activity.getResources().getString(R.string.title_color_dialog),new ColorButton3ChangeListener(this));
    	activity.colorDialog.show();  
    }  


  ColorButton3ClickListener(SettingsColorActivity activity) {
    this.activity = activity;
  }

  final SettingsColorActivity activity;
}
