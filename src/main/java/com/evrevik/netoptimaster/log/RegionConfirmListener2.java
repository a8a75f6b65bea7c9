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
        // The track is reloaded from the log before it is filtered again, so filterMarkers sees
        // the current file contents.
        this.owner.report.markerPoints = FileDataLoader.loadIndoorTrack(this.owner.report.reportPath);
        this.owner.report.filterMarkers();
        // The map's old events are cleared before the new ones are set, so the two never overlap.
        this.owner.report.mapView.clearEvents();
        this.owner.report.mapView.addEvents(this.owner.report.markerPoints);
        dialogInterface.dismiss();
    }
}
