/*
 * Applies a color picked in the dialog to band 0 of the level being edited: it repaints
 * colorButton0 and stores the color in that band's radius field.
 */
package com.evrevik.netoptimaster.setting;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.ColorSelectListener;

class ColorBackgroundPickListener
        implements ColorSelectListener
{
    final ColorBackgroundClickListener colorButtonListener;

    ColorBackgroundPickListener(ColorBackgroundClickListener colorButtonListener)
    {
        this.colorButtonListener = colorButtonListener;
    }

    @Override
    public void onColorSelected(int color)
    {
        this.colorButtonListener.colorActivity.colorButton0.setBackgroundColor(color);
        // currentLevel is set by the spinner listener before this runs. Nothing is persisted here;
        // only ColorSaveClickListener writes the settings.
        PositionInfo band = (PositionInfo) this.colorButtonListener.colorActivity.currentLevel.get(0);
        band.setRadius(color);
        this.colorButtonListener.colorActivity.currentLevel.set(0, band);
    }
}
