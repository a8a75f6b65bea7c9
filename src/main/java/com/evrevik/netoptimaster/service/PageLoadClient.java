/*
 * WebViewClient that times page loads for the tester. It reports a start event when a load begins
 * while no timed load is running. It reports a finish event once the page reaches full progress,
 * then sends message 0 to the tester's handler 500 ms later. It shares the tester's running and
 * paused flags with the handler: running marks a timed load in progress, and paused records that a
 * redirect was seen.
 */
package com.evrevik.netoptimaster.service;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
    PageLoadClient(WebViewResetTask resetTask) {
        this.task = resetTask;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        task.owner.tester.paused = true;
        Log.d("httpRedirect", url);
        if (this.task.owner.tester.running) {
            task.owner.tester.webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!this.task.owner.tester.running) {
            // Event code 0 marks a start. Only the first start is reported, because running stays
            // true through redirects until a finish clears it.
            this.task.owner.tester.resultListener.onPageEvent(0, url, System.currentTimeMillis());
            this.task.owner.tester.running = true;
        }
        Log.d("httpstart", String.valueOf(url) + String.valueOf(System.currentTimeMillis()) + "progress:" + this.task.owner.tester.webView.getProgress());
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Below 100 percent progress the page is only logged, not counted as finished.
        if (this.task.owner.tester.webView.getProgress() == 100) {
            // baidu pages only count as finished once a redirect has been seen
            if (url.contains("baidu")) {
                if (this.task.owner.tester.paused) {
                    // Event code 1 marks a finish. The flags are reset so the next load is timed
                    // afresh.
                    this.task.owner.tester.resultListener.onPageEvent(1, url, System.currentTimeMillis());
                    this.task.owner.tester.handler.sendEmptyMessageDelayed(0, 500);
                    this.task.owner.tester.running = false;
                    this.task.owner.tester.paused = false;
                }
            } else {
                this.task.owner.tester.resultListener.onPageEvent(1, url, System.currentTimeMillis());
                this.task.owner.tester.handler.sendEmptyMessageDelayed(0, 500);
                this.task.owner.tester.running = false;
                this.task.owner.tester.paused = false;
            }
        }
        Log.d("httpfinish", String.valueOf(url) + String.valueOf(System.currentTimeMillis()) + "progress:" + this.task.owner.tester.webView.getProgress());
    }

    final WebViewResetTask task;
}
