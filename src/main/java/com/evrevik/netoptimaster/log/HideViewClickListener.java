/*
 * Hides the signalling analyser's detail panel on click. SignalingItemClickListener shows it again
 * when a message is picked.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final SignalingDetailAnalyser analyser;

    HideViewClickListener(SignalingDetailAnalyser analyser) {
        this.analyser = analyser;
    }

    @Override
    public void onClick(View view) {
        analyser.detailPanel.setVisibility(View.GONE);
    }
}
