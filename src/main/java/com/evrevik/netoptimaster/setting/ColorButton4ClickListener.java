/*
 * Opens a color picker for colorButton4, starting from the button's default text color, and passes
 * the chosen color to a ColorButton4ChangeListener.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.ColorPickerDialog;

class ColorButton4ClickListener implements View.OnClickListener {
	
    @Override  
    public void onClick(View v) {  
    	// The dialog is stored in the activity's colorDialog field, which replaces any earlier
    	// dialog held there.
    	activity.colorDialog=new ColorPickerDialog(activity.context, activity.colorButton4.getTextColors().getDefaultColor(),activity.getResources().getString(R.string.title_color_dialog),new ColorButton4ChangeListener(this));
    	activity.colorDialog.show();  
    }  


  ColorButton4ClickListener(SettingsColorActivity activity) {
    this.activity = activity;
  }

  final SettingsColorActivity activity;
}
