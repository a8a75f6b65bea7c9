/*
 * Delivers one upload progress event to the result listener on the handler thread. It clears the
 * tester's downloading flag when the message ends the transfer.
 */
package com.evrevik.netoptimaster.service;

class UploadProgressTask implements Runnable {
    UploadProgressTask(UploadProgressRelay relay,String message, long done, long total, int Idx) {
        this.listener = relay;
        this.message = message;
        this.bytesSent = done;
        this.bytesTotal = total;
        this.index = Idx;
    }

    @Override
    public void run() {
        listener.task.tester.resultListener.onUploadProgress(message, bytesSent, bytesTotal,index);
        // Disconnect success, connect failure and upload failure end an upload. Other messages
        // leave the flag set.
        if (message.equals("FTP_DISCONNECT_SUCCESS") ||
                message.equals("FTP_CONNECT_FAIL") ||
                message.equals("FTP_UPLOAD_FAIL")) {
            listener.task.tester.downloading = false;
        }
    }
    final UploadProgressRelay listener;
    private final String message;
    private final long bytesSent;
    private final long bytesTotal;
    private final int index;
}
