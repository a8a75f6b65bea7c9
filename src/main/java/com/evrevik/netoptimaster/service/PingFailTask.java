/*
 * Tells the result listener on the handler thread that the ping run failed.
 */
package com.evrevik.netoptimaster.service;

class PingFailTask implements Runnable {
    PingFailTask(PingTask pingTask) {
        this.task = pingTask;
    }

    @Override
    public void run() {
        task.tester.resultListener.onMessage("Start ping failed");
    }

    final PingTask task;
}
