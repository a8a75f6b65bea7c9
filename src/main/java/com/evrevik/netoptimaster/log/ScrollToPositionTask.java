/*
 * Runnable that moves the message list's selection to the given position, which scrolls that row
 * into view.
 */
package com.evrevik.netoptimaster.log;

class ScrollToPositionTask implements Runnable {
    final SignalingItemClickListener parent;
    private final int position;

    ScrollToPositionTask(SignalingItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.analyser.messageListView.setSelection(position);
    }
}
