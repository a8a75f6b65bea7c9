/*
 * Deferred scroll for LogBlockClickListener: when run from the list's queue, it selects the tapped
 * position in LogDetailAnalyser's list, bringing that row into view.
 */
package com.evrevik.netoptimaster.log;

class ScrollToPositionRunnable implements Runnable
{
    final LogBlockClickListener owner;
    private final int position;
    
    ScrollToPositionRunnable(final LogBlockClickListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void run() {
        this.owner.analyser.listView.setSelection(this.position);
    }
}
