// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb library, not available here): wraps
// the screen's WebViewClient, shows the page-load indicator and, for links that no web page can
// show (tel:, mailto:, app schemes), asks before handing them to another app.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

public class DefaultWebClient extends WebViewClient {

    /** How a link to another app is opened. */
    public enum OpenOtherPageWays {
        /**
         * Only ASK is defined here, while AgentWeb's enum also has DERECT, which opens the other
         * app at once, and DISALLOW, which never opens it.
         */
        ASK
    }

    private final Activity activity;
    private final WebViewClient delegate;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private final View indicator;

    DefaultWebClient(Activity activity, WebViewClient delegate, OpenOtherPageWays ways,
                     boolean interceptUnknownUrl, View indicator) {
        this.activity = activity;
        this.delegate = delegate != null ? delegate : new WebViewClient();
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
        this.indicator = indicator;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (openOther(request.getUrl())) return true;
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (openOther(Uri.parse(url))) return true;
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (indicator != null) indicator.setVisibility(View.VISIBLE);
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (indicator != null) indicator.setVisibility(View.GONE);
        delegate.onPageFinished(view, url);
    }

    /**
     * True when the link is for another app and was taken here: with ASK, a dialog asks first.
     * Without a way set, the web view gets every link. With interceptUnknownUrl, a link that no
     * app can open is dropped.
     */
    private boolean openOther(final Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || isWebScheme(scheme)) return false;
        if (interceptUnknownUrl && new Intent(Intent.ACTION_VIEW, uri)
                .resolveActivity(activity.getPackageManager()) == null) return true;
        if (ways == null) return false;
        new AlertDialog.Builder(activity)
                .setMessage("是否打开其他应用？")
                .setPositiveButton("打开", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    private static boolean isWebScheme(String scheme) {
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return true;
            default:
                return false;
        }
    }
}
