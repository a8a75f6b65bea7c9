/*
 * Runs the system ping command with the given count, packet size and host. It posts each output
 * line to the result listener as it is read, and the whole output once the stream ends. The
 * tester's downloading flag is set for the run and cleared on completion or failure. The running
 * process is stored on the tester.
 */
package com.evrevik.netoptimaster.service;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class PingTask implements Runnable {
    PingTask(NetTestManager tester, int cnt, int size, String host) {
        this.tester = tester;
        this.count = cnt;
        this.packetSize = size;
        this.host = host;
    }

    @Override
    public void run() {
        Process process = null;
        BufferedReader reader = null;
        try {
            tester.downloading = true;
            // The values are joined unquoted; for example, count 4, size 56 and host h give
            // "/system/bin/ping -c 4 -s 56 h".
            String cmd = "/system/bin/ping -c " + count + " -s " + packetSize + " " + host;
            process = Runtime.getRuntime().exec(cmd);
            tester.shellProcess = process;
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String log = "";
            for(;;){
                String line = reader.readLine();
                // readLine returns null once ping exits and closes its output.
                if(line==null){
                    break;
                }
                Log.d("Ping", line);
                // Lines are collected with newline separators so the final result carries the full
                // output.
                log += line + "\n";
                if(this.tester.resultListener!=null){
                    tester.handler.post(new PingLineTask(this, line));
                }
            }
            if(this.tester.resultListener!=null){
                tester.handler.post(new PingResultTask(this, host, count, packetSize, log));
            }
            tester.downloading = false;
        } catch (Exception ex) {
            // Any failure, including a failed exec, clears the flag and sends the listener a
            // failure message instead of a result.
            tester.downloading = false;
            if(this.tester.resultListener!=null){
                tester.handler.post(new PingFailTask(this));
            }           
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                // Ends the ping process if reading stopped before it exited.
                process.destroy();
            }
        }
    }
    final NetTestManager tester;
    private final int count;
    private final int packetSize;
    private final String host;
}
