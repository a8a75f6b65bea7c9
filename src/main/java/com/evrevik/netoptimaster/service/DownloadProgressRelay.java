/*
 * Receives FTP download progress events and reposts each one to the tester's handler as a
 * DownloadProgressTask tagged with this transfer's index, so the listener runs on the handler's
 * thread.
 */
package com.evrevik.netoptimaster.service;

import com.evrevik.netoptimaster.ui.DownloadListener;

class DownloadProgressRelay implements DownloadListener {
    DownloadProgressRelay(DownloadTask downloadTask, int idx) {
        this.task = downloadTask;
        this.index = idx;
    }

    @Override
    public void onEvent(String message, long recv, long total) {
        // Events are dropped while no result listener is set.
        if(this.task.tester.resultListener!=null){
            task.tester.handler.post(new DownloadProgressTask(this, message, recv, total, index));
        }

    }
    final DownloadTask task;
    private final int index;
}
