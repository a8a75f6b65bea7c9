/*
 * Applies a color picked in the dialog to band 1: it repaints colorButton1 and stores the color in
 * that band's radius field.
 */
package com.evrevik.netoptimaster.setting;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.ColorSelectListener;

class ColorTextPickListener
        implements ColorSelectListener
{
    final ColorTextClickListener textColorButtonListener;

    ColorTextPickListener(ColorTextClickListener textColorButtonListener)
    {
        this.textColorButtonListener = textColorButtonListener;
    }

    @Override
    public void onColorSelected(int color)
    {
        this.textColorButtonListener.colorActivity.colorButton1.setBackgroundColor(color);
        // currentLevel is set by the spinner listener. The color stays in memory until
        // ColorSaveClickListener persists the settings.
        PositionInfo band = (PositionInfo) this.textColorButtonListener.colorActivity.currentLevel.get(1);
        band.setRadius(color);
        this.textColorButtonListener.colorActivity.currentLevel.set(1, band);
    }
}
