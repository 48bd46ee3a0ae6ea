package com.obnero.picer;

import android.webkit.WebViewClient;

/**
 * The web screen's WebViewClient; pages open inside the web view.
 */
public class WebClient extends WebViewClient {
}
