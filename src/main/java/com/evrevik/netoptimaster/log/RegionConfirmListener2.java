package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import com.evrevik.netoptimaster.util.FileDataLoader;

class RegionConfirmListener2 implements DialogInterface.OnClickListener
{
    final RegionChooseClickListener owner;
    
    RegionConfirmListener2(final RegionChooseClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // The track is reloaded from the log before regions are recomputed, so updateRegions sees
        // the current file contents.
        this.owner.report.indoorTrack = FileDataLoader.loadIndoorTrack(this.owner.report.logName);
        this.owner.report.updateRegions();
        // The popup's old track is cleared before the new one is set, so the two never overlap.
        this.owner.report.popup.clearIndoorTrack();
        this.owner.report.popup.setIndoorTrack(this.owner.report.indoorTrack);
        dialogInterface.dismiss();
    }
}
