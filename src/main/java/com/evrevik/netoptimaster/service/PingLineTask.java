/*
 * Passes one line of ping output to the result listener as a message, on the tester's handler.
 */
package com.evrevik.netoptimaster.service;

class PingLineTask implements Runnable {
    PingLineTask(PingTask pingTask, String ln) {
        this.task = pingTask;
        this.line = ln;
    }

    @Override
    public void run() {
        task.tester.resultListener.onMessage(line);
    }

    final PingTask task;
    private final String line;
}
