package com.obnero.picer;

import android.webkit.WebChromeClient;

/**
 * The web screen's WebChromeClient (progress and title).
 */
public class ChromeClient extends WebChromeClient {
}
