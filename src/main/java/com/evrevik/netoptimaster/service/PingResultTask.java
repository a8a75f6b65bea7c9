/*
 * Delivers the finished ping's host, count, packet size and full collected output to the result
 * listener. PingTask posts it to the handler once the output stream ends.
 */
package com.evrevik.netoptimaster.service;

class PingResultTask implements Runnable {
    PingResultTask(PingTask pingTask, String host2, int cnt, int size, String log) {
        this.task = pingTask;
        this.host = host2;
        this.count = cnt;
        this.packetSize = size;
        this.output = log;
    }

    @Override
    public void run() {
        task.tester.resultListener.onPingResult(host, count, packetSize, output);
    }

    final PingTask task;
    private final String host;
    private final int count;
    private final int packetSize;
    private final String output;
}
