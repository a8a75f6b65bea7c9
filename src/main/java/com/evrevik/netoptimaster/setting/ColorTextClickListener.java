/*
 * Opens a color picker for band 1 of the level being edited. ColorTextPickListener receives the
 * choice and reaches the activity through this listener.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.ColorPickerDialog;

class ColorTextClickListener
        implements View.OnClickListener
{
    final SettingsColorActivity colorActivity;

    ColorTextClickListener(SettingsColorActivity colorActivity)
    {
        this.colorActivity = colorActivity;
    }

    public void onClick(View view)
    {
        // The dialog starts from colorButton1's default text color and is stored in the activity's
        // colorDialog field.
        this.colorActivity.colorDialog = new ColorPickerDialog(this.colorActivity.context, this.colorActivity.colorButton1.getTextColors().getDefaultColor(), this.colorActivity.getResources().getString(R.string.settings_color), new ColorTextPickListener(this));
        this.colorActivity.colorDialog.show();
    }
}
