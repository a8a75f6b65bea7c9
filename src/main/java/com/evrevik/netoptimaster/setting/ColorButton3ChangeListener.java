/*
 * Takes the color picked for entry 3 of the activity's currentLevel, paints colorButton3 with it
 * and stores it in that entry's radius field.
 */
package com.evrevik.netoptimaster.setting;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.ColorSelectListener;

class ColorButton3ChangeListener implements ColorSelectListener {
	
    @Override  
    public void onColorSelected(int color) {  
        
    	clickListener.activity.colorButton3.setBackgroundColor(color);  
    	PositionInfo position = new PositionInfo();
    	// The new PositionInfo made above is replaced by the list's own entry, which is changed in
    	// place, so the set below stores the same object back.
    	position=(PositionInfo) clickListener.activity.currentLevel.get(3);
    	position.setRadius(color);
    	
    	clickListener.activity.currentLevel.set(3, position);

    } 
    
    ColorButton3ChangeListener(ColorButton3ClickListener clickListener) {
        this.clickListener = clickListener;
      }

      final ColorButton3ClickListener clickListener;

}
