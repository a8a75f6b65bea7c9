/*
 * Runs on the tester's handler after a fetch and clears the downloading flag before telling the
 * listener the task is done.
 */
package com.evrevik.netoptimaster.service;

class FetchDoneTask implements Runnable {
    FetchDoneTask(FetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        fetchTask.tester.downloading = false;
        fetchTask.tester.resultListener.onTaskDone();
    }

    final FetchTask fetchTask;
}
