/*
 * Validates the band bounds typed into the color settings screen, writes them into the selected
 * level and persists the whole settings object. Bands are PositionInfo entries in the level's cell
 * list: longitude holds a band's lower bound, latitude its upper bound, and radius the color set
 * by the pick listeners. Levels at spinner positions 0, 1, 2, 5, 6, 7, 12 and 13 have six bands
 * with five editable bounds. Positions 3, 4 and 8 to 11 have four bands with three. On success the
 * settings go to SignalLevelUtil, are stored under the key "setting", and the activity finishes.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

class ColorSaveClickListener
        implements View.OnClickListener
{
    final SettingsColorActivity colorActivity;

    ColorSaveClickListener(SettingsColorActivity colorActivity)
    {
        this.colorActivity = colorActivity;
    }

    public void onClick(View view)
    {
        int j;

        // The spinner position is used directly as the index into levels. It also decides whether
        // the four-band or six-band bounds are validated and saved.
        int i = this.colorActivity.levelSpinner.getSelectedItemPosition();
        // Any non-numeric or empty field makes parseFloat throw, which is reported as a range
        // error. Each editable bound must lie strictly above the label shown beside it and the
        // previous bound, and below the next bound.
        try {
        // Example: valueEdit0=-100, valueEdit1=-90, valueEdit2=-80, with label1 and label2 showing
        // the stored lower bounds -100.0 and -90.0, makes every test false, so the check passes.
        // Changing valueEdit1 to -100 trips both the first and the second test.
        if ((Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit1.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()) <= Float.parseFloat(this.colorActivity.label1.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit2.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()) <= Float.parseFloat(this.colorActivity.label2.getText().toString()))) {
            Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", Toast.LENGTH_LONG).show();
        }
        else
        {
            // levels with five bounds also need the upper ranges checked
            if ((i == 0) || (i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 7) || (i == 12) || (i == 13)) {
                // Same pattern for the upper bounds: valueEdit2 < valueEdit3 < valueEdit4, and
                // each is also above the stored lower bound shown in label3 and label4.
                if ((Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit3.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()) <= Float.parseFloat(this.colorActivity.label3.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit4.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()) <= Float.parseFloat(this.colorActivity.label4.getText().toString()))) {
                    Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", Toast.LENGTH_LONG).show();
                    // j is a flag: 0 stops the save after the toast and 1 lets it go on. Four-band
                    // levels skip this extra check and always get 1.
                    j = 0;
                } else {
                    j = 1;
                }
            } else {
                j = 1;
            }
            if (j != 0)
            {
                // currentLevel is replaced by the selected level's cell list, so the bounds below
                // are written into that level's own bands.
                ScanInfo level = (ScanInfo) this.colorActivity.levels.get(i);
                this.colorActivity.currentLevel = level.getCells();
                PositionInfo band0 = (PositionInfo) this.colorActivity.currentLevel.get(0);
                band0.setLatitude(Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()));
                // The lowest band is open below, so its lower bound is negative infinity. Each
                // following band's lower bound is the previous band's upper bound, which keeps the
                // ranges contiguous without gaps or overlaps.
                band0.setLongitude(Float.NEGATIVE_INFINITY);
                this.colorActivity.currentLevel.set(0, band0);
                PositionInfo band1 = (PositionInfo) this.colorActivity.currentLevel.get(1);
                band1.setLatitude(Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()));
                // Example: valueEdit0=-100 and valueEdit1=-90 give band 1 the range from -100 to
                // -90.
                band1.setLongitude(Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()));
                this.colorActivity.currentLevel.set(1, band1);
                PositionInfo band2 = (PositionInfo) this.colorActivity.currentLevel.get(2);
                band2.setLatitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                band2.setLongitude(Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()));
                this.colorActivity.currentLevel.set(2, band2);
                // For four-band levels, band 3 is the top band and open above, so it runs from
                // valueEdit2 to positive infinity.
                if ((i == 3) || (i == 4) || (i == 8) || (i == 9) || (i == 10) || (i == 11))
                {
                    PositionInfo lastBand = (PositionInfo) this.colorActivity.currentLevel.get(3);
                    lastBand.setLatitude(Float.POSITIVE_INFINITY);
                    lastBand.setLongitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                    this.colorActivity.currentLevel.set(3, lastBand);
                }
                // For six-band levels, bands 3 and 4 take the next two bounds, and band 5 runs
                // from valueEdit4 to positive infinity.
                if ((i == 0) || (i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 7) || (i == 12) || (i == 13))
                {
                    PositionInfo band3 = (PositionInfo) this.colorActivity.currentLevel.get(3);
                    band3.setLatitude(Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()));
                    band3.setLongitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                    this.colorActivity.currentLevel.set(3, band3);
                    PositionInfo band4 = (PositionInfo) this.colorActivity.currentLevel.get(4);
                    band4.setLatitude(Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()));
                    band4.setLongitude(Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()));
                    this.colorActivity.currentLevel.set(4, band4);
                    // The band4 variable is reused for band 5, whose bounds are changed on the
                    // object taken from currentLevel.
                    band4 = (PositionInfo) this.colorActivity.currentLevel.get(5);
                    band4.setLatitude(Float.POSITIVE_INFINITY);
                    band4.setLongitude(Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()));
                    this.colorActivity.currentLevel.set(3, band3);
                }
                // The edited list goes back into the level, the level back into levels, and levels
                // into settings through setWcdmaCells, so the whole settings object carries the
                // change.
                level.setCells(this.colorActivity.currentLevel);
                this.colorActivity.levels.set(i, level);
                this.colorActivity.settings.setWcdmaCells(this.colorActivity.levels);
                // SignalLevelUtil receives the updated settings first. The object is then written
                // under "setting", the same key the other save listeners here use.
                SignalLevelUtil.setManager(this.colorActivity.settings);
                this.colorActivity.settingStore.putObject("setting", this.colorActivity.settings);
                Toast.makeText(this.colorActivity.context, "保存成功", Toast.LENGTH_LONG).show();
                // Finishing closes the screen only after the save succeeded; any failed check
                // leaves it open for correction.
                this.colorActivity.finish();
            }
        }
        } catch (NumberFormatException e) {
            // A bad number can only be caught during validation, before any band is changed. The
            // save steps only reparse fields the checks have already parsed.
            Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", Toast.LENGTH_LONG).show();
        }
    }
}
