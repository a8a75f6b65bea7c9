/*
 * AsyncTask that downloads one of the tester's URLs in the background, chosen by the index passed
 * to execute, then posts a FetchDoneTask.
 */
package com.evrevik.netoptimaster.service;

import android.os.AsyncTask;

class FetchTask extends AsyncTask {
    FetchTask(NetTestManager tester2) {
        this.tester = tester2;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((byte[]) result);
    }

    protected byte[] fetchBytes(String... strings) {
        // The index arrives as text; for example, execute(2) yields "2" and selects
        // downloadUrls[2].
        String UrlIndex = strings[0];
        return tester.downloadFile(tester.downloadUrls[Integer.parseInt(UrlIndex)]);
    }

    protected void deliverResult(byte[] result) {
        if(tester.resultListener!=null){
            tester.handler.post(new FetchDoneTask(this));
        }
    }

    final NetTestManager tester;

    @Override
    protected Object doInBackground(Object... params) {
        return fetchBytes(String.valueOf(params[0]));
    }

}
