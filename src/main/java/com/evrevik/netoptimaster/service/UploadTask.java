/*
 * Runs one FTP upload for a test. It marks the tester busy and builds an FtpClient from the
 * record, using the record's type as the server address. It then uploads into the test directory
 * and relays progress under this task's index.
 */
package com.evrevik.netoptimaster.service;

import com.evrevik.netoptimaster.ui.CellRecord;
import com.evrevik.netoptimaster.ui.FtpClient;

import java.io.IOException;

class UploadTask implements Runnable {
    UploadTask(NetTestManager tester2, CellRecord record, int direction, int taskIndex) {
        this.tester = tester2;
        this.config = record;
        this.count = direction;
        this.index = taskIndex;
    }

    @Override
    public void run() {
        try {
            // UploadProgressTask clears this flag when the transfer ends, and an IOException
            // clears it below.
            tester.downloading = true;
            String ip = config.getType();
            tester.testRunner = new FtpClient(ip, config.getChannel(), config.getBand(), config.getStatus());
            String remote = "/CMDI_TEST/";
            // these servers take uploads in a separate subdirectory
            if(ip.equals("203.0.113.10") || ip.equals("203.0.113.11") || ip.equals("203.0.113.12")){
                remote += "UPLOAD/";
            }
            // The constructor's direction value, stored as count, is passed as upload's first
            // argument.
            tester.testRunner.upload(count, remote, new UploadProgressRelay(this, index));
        }
        catch (IOException ioex) {
            tester.downloading = false;
            ioex.printStackTrace();
        }
    }

    final NetTestManager tester;
    private final CellRecord config;
    private final int count;
    private final int index;
}
