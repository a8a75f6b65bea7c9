/*
 * Empty tick handler for the region dialog. A tick has no effect here; the choice matters only
 * when RegionConfirmListener2 reloads and filters the markers on OK.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

class RegionChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
    final RegionChooseClickListener owner;
    
    RegionChoiceListener(final RegionChooseClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which, final boolean isChecked) {
    }
}
