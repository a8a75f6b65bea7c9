/*
 * Delivers one download progress event to the result listener on the handler thread. It clears the
 * tester's downloading flag when the message marks the end of the transfer.
 */
package com.evrevik.netoptimaster.service;

class DownloadProgressTask implements Runnable {
    DownloadProgressTask(DownloadProgressRelay relay, String message, long recv, long total, int Idx) {
        this.listener = relay;
        this.message = message;
        this.bytesDone = recv;
        this.bytesTotal = total;
        this.index = Idx;
    }

    @Override
    public void run() {
        listener.task.tester.resultListener.onDownloadProgress(message, bytesDone, bytesTotal, index);
        // Disconnect success and the three failure messages end a download. Any other message,
        // such as progress, leaves the flag set.
        if (message.equals("FTP_DISCONNECT_SUCCESS") ||
                message.equals("FTP_CONNECT_FAIL") ||
                message.equals("FTP_DOWN_FAIL") ||
                message.equals("FTP_FILE_NOTEXISTS")) {
            listener.task.tester.downloading = false;
        }
    }

    final DownloadProgressRelay listener;
    private final String message;
    private final long bytesDone;
    private final long bytesTotal;
    private final int index;
}
