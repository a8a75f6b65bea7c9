/*
 * Prepares the tester's WebView for a page-load run. It disables JavaScript, installs one shared
 * PageLoadClient, copies the status values into urlStatus, resets urlIndex to 0 and sends handler
 * message 0.
 */
package com.evrevik.netoptimaster.service;

class WebViewResetTask implements Runnable {
    WebViewResetTask(WebViewLoadTask webLoadTask, int[] status) {
        this.owner = webLoadTask;
        this.values = status;
    }

    @Override
    public void run() {
        owner.tester.webView.getSettings().setJavaScriptEnabled(false);
        if(owner.tester.webViewClient==null){
            owner.tester.webViewClient = new PageLoadClient(this);
        }
        owner.tester.webView.setWebViewClient(owner.tester.webViewClient);
        // urlStatus must be at least as long as the given array, or arraycopy throws.
        System.arraycopy(values, 0, owner.tester.urlStatus, 0, values.length);
        owner.tester.urlIndex = 0;
        owner.tester.handler.sendEmptyMessage(0);
    }

    final WebViewLoadTask owner;
    private final int[] values;
}
