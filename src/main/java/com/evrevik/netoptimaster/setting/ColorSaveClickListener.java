package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

/**
 * Validates the threshold fields for the level chosen in the spinner and writes them into that
 * level's cells.
 */
class ColorSaveClickListener
        implements View.OnClickListener
{
    final SettingsColorActivity colorActivity;

    ColorSaveClickListener(SettingsColorActivity paramSettingsColorActivity)
    {
        this.colorActivity = paramSettingsColorActivity;
    }

    public void onClick(View paramView)
    {
        int j;

        // The spinner position is also used as the index into levels, so both must list levels in
        // the same order.
        int i = this.colorActivity.levelSpinner.getSelectedItemPosition();
        // Any non-numeric or empty field makes parseFloat throw, which is reported as a range
        // error. Each editable bound must lie strictly above the label shown beside it and the
        // previous bound, and below the next bound.
        try {
        if ((Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit1.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()) <= Float.parseFloat(this.colorActivity.label1.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit2.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()) <= Float.parseFloat(this.colorActivity.label2.getText().toString()))) {
            Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", 1).show();
        }
        else
        {
            // levels with five bounds also need the upper ranges checked
            if ((i == 0) || (i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 7) || (i == 12) || (i == 13)) {
                // Positions 0-2, 5-7, 12 and 13 use six cells, so bounds 3 and 4 are checked too.
                if ((Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit3.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()) <= Float.parseFloat(this.colorActivity.label3.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()) >= Float.parseFloat(this.colorActivity.valueEdit4.getText().toString())) || (Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()) <= Float.parseFloat(this.colorActivity.label4.getText().toString()))) {
                    Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", 1).show();
                    j = 0;
                } else {
                    j = 1;
                }
            } else {
                j = 1;
            }
            if (j != 0)
            {
                new ScanInfo();
                ScanInfo localScanInfo = (ScanInfo) this.colorActivity.levels.get(i);
                this.colorActivity.currentLevel = localScanInfo.getCells();
                new PositionInfo();
                // Cells store ranges as latitude = upper bound and longitude = lower bound. Cell 0
                // runs from negative infinity to valueEdit0, and each next cell starts where the
                // previous one ended.
                PositionInfo localPositionInfo1 = (PositionInfo) this.colorActivity.currentLevel.get(0);
                localPositionInfo1.setLatitude(Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()));
                localPositionInfo1.setLongitude(Float.NEGATIVE_INFINITY);
                this.colorActivity.currentLevel.set(0, localPositionInfo1);
                new PositionInfo();
                PositionInfo localPositionInfo2 = (PositionInfo) this.colorActivity.currentLevel.get(1);
                localPositionInfo2.setLatitude(Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()));
                localPositionInfo2.setLongitude(Float.parseFloat(this.colorActivity.valueEdit0.getText().toString()));
                this.colorActivity.currentLevel.set(1, localPositionInfo2);
                new PositionInfo();
                PositionInfo localPositionInfo3 = (PositionInfo) this.colorActivity.currentLevel.get(2);
                localPositionInfo3.setLatitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                localPositionInfo3.setLongitude(Float.parseFloat(this.colorActivity.valueEdit1.getText().toString()));
                this.colorActivity.currentLevel.set(2, localPositionInfo3);
                // Four-cell levels close the last range at positive infinity from valueEdit2.
                if ((i == 3) || (i == 4) || (i == 8) || (i == 9) || (i == 10) || (i == 11))
                {
                    new PositionInfo();
                    PositionInfo localPositionInfo6 = (PositionInfo) this.colorActivity.currentLevel.get(3);
                    localPositionInfo6.setLatitude(Float.POSITIVE_INFINITY);
                    localPositionInfo6.setLongitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                    this.colorActivity.currentLevel.set(3, localPositionInfo6);
                }
                if ((i == 0) || (i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 7) || (i == 12) || (i == 13))
                {
                    new PositionInfo();
                    PositionInfo localPositionInfo4 = (PositionInfo) this.colorActivity.currentLevel.get(3);
                    localPositionInfo4.setLatitude(Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()));
                    localPositionInfo4.setLongitude(Float.parseFloat(this.colorActivity.valueEdit2.getText().toString()));
                    this.colorActivity.currentLevel.set(3, localPositionInfo4);
                    new PositionInfo();
                    PositionInfo localPositionInfo5 = (PositionInfo) this.colorActivity.currentLevel.get(4);
                    localPositionInfo5.setLatitude(Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()));
                    localPositionInfo5.setLongitude(Float.parseFloat(this.colorActivity.valueEdit3.getText().toString()));
                    this.colorActivity.currentLevel.set(4, localPositionInfo5);
                    new PositionInfo();
                    // Cell 5 is changed in place through the same object fetched from the list, so
                    // the following set(3, ...) only reasserts cell 3.
                    localPositionInfo5 = (PositionInfo) this.colorActivity.currentLevel.get(5);
                    localPositionInfo5.setLatitude(Float.POSITIVE_INFINITY);
                    localPositionInfo5.setLongitude(Float.parseFloat(this.colorActivity.valueEdit4.getText().toString()));
                    this.colorActivity.currentLevel.set(3, localPositionInfo4);
                }
                localScanInfo.setCells(this.colorActivity.currentLevel);
                this.colorActivity.levels.set(i, localScanInfo);
                this.colorActivity.settings.setWcdmaCells(this.colorActivity.levels);
                // The signal-level helper gets the new thresholds before the write to storage.
                SignalLevelUtil.setManager(this.colorActivity.settings);
                this.colorActivity.settingStore.putObject("setting", this.colorActivity.settings);
                Toast.makeText(this.colorActivity.context, "保存成功", 1).show();
                this.colorActivity.finish();
            }
        }
        } catch (NumberFormatException localNumberFormatException) {
            Toast.makeText(this.colorActivity.context, "填写的区间有问题，请重新填写！", 1).show();
        }
    }
}
