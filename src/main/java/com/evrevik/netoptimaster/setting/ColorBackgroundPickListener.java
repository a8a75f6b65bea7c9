package com.evrevik.netoptimaster.setting;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.ColorSelectListener;

/**
 * Applies a picked color to cell 0 of the level being edited and to its button.
 */
class ColorBackgroundPickListener
        implements ColorSelectListener
{
    final ColorBackgroundClickListener colorButtonListener;

    ColorBackgroundPickListener(ColorBackgroundClickListener paramColorBackgroundClickListener)
    {
        this.colorButtonListener = paramColorBackgroundClickListener;
    }

    @Override
    public void onColorSelected(int paramInt)
    {
        this.colorButtonListener.colorActivity.colorButton0.setBackgroundColor(paramInt);
        new PositionInfo();
        // Only the in-memory level changes; nothing is stored until save is pressed.
        PositionInfo localPositionInfo = (PositionInfo) this.colorButtonListener.colorActivity.currentLevel.get(0);
        localPositionInfo.setRadius(paramInt);
        this.colorButtonListener.colorActivity.currentLevel.set(0, localPositionInfo);
    }
}
