/*
 * When the filter dialog is confirmed, rebuilds LogDetailAnalyser's filteredEntries from entries,
 * in their order, keeping each entry whose name is marked true in filterStates, then has the
 * adapter redraw.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Map;

class FilterConfirmListener implements DialogInterface.OnClickListener
{
    final LogDetailAnalyser analyser;
    
    FilterConfirmListener(final LogDetailAnalyser analyser) {
        this.analyser = analyser;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Cleared first so no entry from an earlier filter stays in the list.
        this.analyser.filteredEntries.clear();
        for (final Map map : (ArrayList<Map>)this.analyser.entries) {
            // Every entry's name needs a key in filterStates: a missing one yields null, and
            // unboxing null throws NullPointerException.
            if ((Boolean)this.analyser.filterStates.get(map.get("name"))) {
                this.analyser.filteredEntries.add(map);
            }
        }
        this.analyser.listAdapter.notifyDataSetChanged();
    }
}
