// Stand-in for com.just.agentweb.AgentWeb (AgentWeb library, not available here): an
// android.webkit.WebView put into the given parent, with the builder chain, back key and
// lifecycle calls that OnlineWebUI makes.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final WebLifeCycle lifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.lifeCycle = new WebLifeCycle(webView);
    }

    /** Starts the builder for the activity. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * The back key goes back in the page history; true when it was used.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The web view's lifecycle calls. */
    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Where the web view goes. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, params));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A thin bar on top while a page loads. */
        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;
        private boolean indicator;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private DefaultWebClient.OpenOtherPageWays ways;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        /** The web view's chrome client. */
        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        /** The web view's client (wrapped by DefaultWebClient). */
        public CommonBuilder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        /** How links to other apps are opened. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.ways = ways;
            return this;
        }

        /** Links that no app and no web page can open are dropped, not loaded. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /** Ends the settings. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private WebView webView;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        /** Builds the web view into its parent (once). */
        public PreAgentWeb ready() {
            if (webView != null) return this;
            Activity activity = builder.activity;
            FrameLayout container = new FrameLayout(activity);
            webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar bar = null;
            if (builder.indicator) {
                // This indicator is an indeterminate bar, whereas AgentWeb's own indicator follows
                // the page's load progress.
                bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(true);
                bar.setVisibility(View.GONE);
                int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
                container.addView(bar, new FrameLayout.LayoutParams(-1, height));
            }
            webView.setWebViewClient(new DefaultWebClient(activity, builder.viewClient, builder.ways,
                    builder.interceptUnknownUrl, bar));
            // The chrome client is set as given here, whereas AgentWeb wraps it in its own client,
            // which also drives the indicator.
            if (builder.chromeClient != null) webView.setWebChromeClient(builder.chromeClient);
            builder.parent.addView(container, builder.params);
            return this;
        }

        /** Loads the url. */
        public AgentWeb go(String url) {
            ready();
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }

    /** The web view follows the screen's pause, resume and destroy. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        /** Pauses the web view. */
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        /** Resumes the web view. */
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        /** Stops and frees the web view. */
        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) parent.removeView(webView);
            webView.destroy();
        }
    }
}
