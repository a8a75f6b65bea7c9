/*
 * Fills the color settings screen from the level chosen in the spinner. It finds the level whose
 * count equals the selected position and makes that level's cell list the activity's currentLevel,
 * which the pick and save listeners then edit. It copies each band's color (radius), lower bound
 * (longitude) and upper bound (latitude) into the buttons, labels and edit fields. Levels at
 * positions 0, 1, 2, 5, 6, 7, 12 and 13 show six bands. Other levels show four, with the six-band
 * controls hidden and band 3's lower bound moved into extraLabel.
 */
package com.evrevik.netoptimaster.setting;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.DensityUtil;

import java.util.Iterator;

class ColorSpinnerItemSelectedListener
        implements AdapterView.OnItemSelectedListener
{
    final SettingsColorActivity colorActivity;

    ColorSpinnerItemSelectedListener(SettingsColorActivity colorActivity)
    {
        this.colorActivity = colorActivity;
    }

    /**
     * position is matched against each level's count, not used as a list index as the save
     * listener does.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        Iterator<ScanInfo> iterator;
        Log.i("!!!!!", new StringBuilder(String.valueOf(position)).toString());
        iterator = this.colorActivity.levels.iterator();
        while (iterator.hasNext()) {
            ScanInfo level = (ScanInfo)iterator.next();
            // If no level has this count, nothing on screen changes. If several match, each is
            // applied in turn and the last one wins.
            if (level.getCount() == position)
            {
                // currentLevel is shared: the pick listeners write colors into it by index, and
                // the save listener reads the chosen level from levels again.
                this.colorActivity.currentLevel = level.getCells();
                this.colorActivity.colorButton0.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(0)).getRadius());
                this.colorActivity.colorButton1.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(1)).getRadius());
                this.colorActivity.colorButton2.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(2)).getRadius());
                // The bottom band has no lower bound, so minLabel shows minus infinity instead of
                // band 0's longitude.
                this.colorActivity.minLabel.setText("-∞");
                // Values are shown with String.valueOf, so a stored -100 appears as "-100.0",
                // which parseFloat in the save listener reads back as the same number.
                this.colorActivity.valueEdit0.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(0)).getLatitude()));
                // Each label shows a band's stored lower bound, which the save listener uses as
                // the floor the next edit must stay above. Example: with band 1 running from -100
                // to -90, label1 shows -100.0 and valueEdit1 shows -90.0.
                this.colorActivity.label1.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(1)).getLongitude()));
                this.colorActivity.valueEdit1.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(1)).getLatitude()));
                this.colorActivity.label2.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(2)).getLongitude()));
                this.colorActivity.valueEdit2.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(2)).getLatitude()));
                // These are the same six-band positions ColorSaveClickListener checks. Both lists
                // must stay in step, or the screen and the saved bands disagree.
                if ((position == 0) || (position == 1) || (position == 2) || (position == 5) || (position == 6) || (position == 7) || (position == 12) || (position == 13))
                {
                    this.colorActivity.colorButton5.setVisibility(View.VISIBLE);
                    this.colorActivity.label5.setVisibility(View.VISIBLE);
                    this.colorActivity.colorButton4.setVisibility(View.VISIBLE);
                    this.colorActivity.valueEdit4.setVisibility(View.VISIBLE);
                    this.colorActivity.maxLabel.setVisibility(View.VISIBLE);
                    this.colorActivity.label4.setVisibility(View.VISIBLE);
                    this.colorActivity.valueEdit3.setVisibility(View.VISIBLE);
                    // extraLabel is only used in the four-band layout, where it takes valueEdit3's
                    // place.
                    this.colorActivity.extraLabel.setVisibility(View.GONE);
                    // In the six-band layout, band 3 has both an editable upper bound and a
                    // lower-bound label like bands 1 and 2.
                    this.colorActivity.colorButton3.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(3)).getRadius());
                    this.colorActivity.label3.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(3)).getLongitude()));
                    this.colorActivity.valueEdit3.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(3)).getLatitude()));
                    // The label3 and valueEdit3 positions are rebuilt on each switch because the
                    // other branch moves them.
                    RelativeLayout.LayoutParams label3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // dpToPx converts the density-independent offsets to pixels. label3 sits at
                    // the left edge, 160 dp down.
                    label3Params.setMargins(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 0.0F), DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 160.0F), 0, 0);
                    this.colorActivity.label3.setLayoutParams(label3Params);
                    RelativeLayout.LayoutParams valueEdit3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // valueEdit3 sits 90 dp from the left on the same row, to the right of label3.
                    valueEdit3Params.setMargins(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 90.0F), DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 160.0F), 0, 0);
                    this.colorActivity.valueEdit3.setLayoutParams(valueEdit3Params);
                    // In this layout valueEdit3 is 80 dp wide and 39 dp tall.
                    this.colorActivity.valueEdit3.setWidth(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 80.0F));
                    this.colorActivity.valueEdit3.setHeight(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 39.0F));
                    this.colorActivity.colorButton5.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(5)).getRadius());
                    this.colorActivity.colorButton4.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(4)).getRadius());
                    this.colorActivity.label4.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(4)).getLongitude()));
                    // Band 5 gets only a lower-bound label and a color button because its top is
                    // open; maxLabel marks that end.
                    this.colorActivity.label5.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(5)).getLongitude()));
                    this.colorActivity.valueEdit4.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(4)).getLatitude()));
                }
                else
                {
                    // Four-band levels hide every control for bands 4 and 5 and valueEdit3, since
                    // band 3 is the top band and open above.
                    this.colorActivity.colorButton5.setVisibility(View.GONE);
                    this.colorActivity.label5.setVisibility(View.GONE);
                    this.colorActivity.colorButton4.setVisibility(View.GONE);
                    this.colorActivity.valueEdit4.setVisibility(View.GONE);
                    this.colorActivity.maxLabel.setVisibility(View.GONE);
                    this.colorActivity.label4.setVisibility(View.GONE);
                    this.colorActivity.valueEdit3.setVisibility(View.GONE);
                    this.colorActivity.extraLabel.setVisibility(View.VISIBLE);
                    // label3 shows infinity here, the open upper end of the top band, and is moved
                    // 80 dp right to make room for extraLabel.
                    this.colorActivity.label3.setText("   ∞");
                    this.colorActivity.colorButton3.setBackgroundColor(((PositionInfo) this.colorActivity.currentLevel.get(3)).getRadius());
                    // extraLabel shows band 3's stored lower bound. Saving resets that bound to
                    // the valueEdit2 entry.
                    this.colorActivity.extraLabel.setText(String.valueOf(((PositionInfo) this.colorActivity.currentLevel.get(3)).getLongitude()));
                    RelativeLayout.LayoutParams label3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    label3Params.setMargins(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 80.0F), DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 160.0F), 0, 0);
                    this.colorActivity.label3.setLayoutParams(label3Params);
                    RelativeLayout.LayoutParams valueEdit3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // These params place a view at the left edge, 160 dp down. The hidden
                    // valueEdit3 gets them, and extraLabel reuses the same object below.
                    valueEdit3Params.setMargins(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 0.0F), DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 160.0F), 0, 0);
                    this.colorActivity.valueEdit3.setLayoutParams(valueEdit3Params);
                    this.colorActivity.valueEdit3.setWidth(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 80.0F));
                    this.colorActivity.colorButton5.setVisibility(View.GONE);
                    this.colorActivity.label5.setVisibility(View.GONE);
                    this.colorActivity.colorButton4.setVisibility(View.GONE);
                    this.colorActivity.valueEdit4.setVisibility(View.GONE);
                    this.colorActivity.maxLabel.setVisibility(View.GONE);
                    this.colorActivity.label4.setVisibility(View.GONE);
                    // extraLabel takes the left-edge slot at 80 dp wide, matching where valueEdit3
                    // sits in the six-band layout's row.
                    this.colorActivity.extraLabel.setLayoutParams(valueEdit3Params);
                    this.colorActivity.extraLabel.setWidth(DensityUtil.dpToPx(this.colorActivity.getApplicationContext(), 80.0F));
                }
            }
        }
    }

    /**
     * When the selection clears, nothing is reset; the screen keeps the last level shown.
     */
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
