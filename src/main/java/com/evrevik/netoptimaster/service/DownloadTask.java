/*
 * Runs one FTP download for a test. It builds an FtpClient from the record's settings, stores the
 * client on the tester and downloads with a DownloadProgressRelay that reports progress back under
 * this task's index.
 */
package com.evrevik.netoptimaster.service;

import com.evrevik.netoptimaster.ui.CellRecord;
import com.evrevik.netoptimaster.ui.FtpClient;

class DownloadTask implements Runnable {
    DownloadTask(NetTestManager tester2, CellRecord record, int direction, int taskIndex) {
    	this.tester = tester2;
        this.config = record;
        // The direction argument is stored as count and passed to download unchanged.
        this.count = direction;
        this.index = taskIndex;
    }

    @Override
    public void run() {
    	try {
            // DownloadProgressTask clears this flag; an exception here clears it below.
            tester.downloading = true;
            // Replaces any earlier client on the tester, so the tester holds the client of the
            // most recent transfer.
            tester.testRunner = new FtpClient(config.getType(), config.getChannel(), config.getBand(), config.getStatus());
            tester.testRunner.download("/CMDI_TEST/*", "/sdcard/", "fake.data", count, new DownloadProgressRelay(this, index));
        }
        catch (Exception ioex) {
            ioex.printStackTrace();
            tester.downloading = false;
        }
    }

    final NetTestManager tester;
    private final CellRecord config;
    private final int count;
    private final int index;
}
