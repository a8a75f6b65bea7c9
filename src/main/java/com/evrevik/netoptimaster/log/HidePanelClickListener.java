/*
 * Hides LogDetailAnalyser's block detail panel with GONE, so the panel also gives up its layout
 * space until LogBlockClickListener shows it again.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener
{
    final LogDetailAnalyser analyser;
    
    HidePanelClickListener(final LogDetailAnalyser analyser) {
        this.analyser = analyser;
    }
    
    @Override
    public void onClick(final View view) {
        this.analyser.blockPanel.setVisibility(View.GONE);
    }
}
