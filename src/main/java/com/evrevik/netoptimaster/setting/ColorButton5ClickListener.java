/*
 * Opens a color picker for colorButton5, starting from the button's default text color, and passes
 * the chosen color to a ColorButton5ChangeListener.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.ColorPickerDialog;

class ColorButton5ClickListener implements View.OnClickListener {
	
    @Override  
    public void onClick(View v) {  
    	// The dialog is stored in the activity's colorDialog field, which replaces any earlier
    	// dialog held there.
    	activity.colorDialog=new ColorPickerDialog(activity.context, activity.colorButton5.getTextColors().getDefaultColor(),activity.getResources().getString(R.string.title_color_dialog),new ColorButton5ChangeListener(this));
    	activity.colorDialog.show();  
    }  


  ColorButton5ClickListener(SettingsColorActivity activity) {
    this.activity = activity;
  }

  final SettingsColorActivity activity;
}
