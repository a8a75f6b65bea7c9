/*
 * Receives FTP upload progress events and reposts each one to the tester's handler as an
 * UploadProgressTask carrying this upload's index.
 */
package com.evrevik.netoptimaster.service;

import com.evrevik.netoptimaster.ui.TransferListener;

class UploadProgressRelay implements TransferListener {
    UploadProgressRelay(UploadTask uploadTask, int idx) {
        this.task = uploadTask;
        this.index = idx;
    }

    @Override
    public void onEvent(String message, long done, long total) {
        // Events are dropped while no result listener is set.
        if(this.task.tester.resultListener!=null){
            task.tester.handler.post(new UploadProgressTask(this, message, done, total, index));
        }

    }
    
    final UploadTask task;
    private final int index;
}
