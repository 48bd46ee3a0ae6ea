package com.obnero.picer;

import android.webkit.WebView;

/**
 * A web page's loading progress.
 */
public interface ProgressListener {
    void onProgressChanged(WebView webView, int newProgress);

    ProgressBar getProgressBar();
}
