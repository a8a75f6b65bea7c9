/*
 * Opens a color picker for band 0 of the level being edited on the color settings screen. The
 * chosen color comes back through ColorBackgroundPickListener, which holds this listener to reach
 * the activity.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.ColorPickerDialog;

class ColorBackgroundClickListener
        implements View.OnClickListener
{
    final SettingsColorActivity colorActivity;

    ColorBackgroundClickListener(SettingsColorActivity colorActivity)
    {
        this.colorActivity = colorActivity;
    }

    public void onClick(View view)
    {
        // The dialog is stored in the activity's colorDialog field. It starts from colorButton0's
        // default text color.
        this.colorActivity.colorDialog = new ColorPickerDialog(this.colorActivity.context, this.colorActivity.colorButton0.getTextColors().getDefaultColor(), this.colorActivity.getResources().getString(R.string.settings_color), new ColorBackgroundPickListener(this));
        this.colorActivity.colorDialog.show();
    }
}
