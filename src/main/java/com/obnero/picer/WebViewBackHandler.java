/*
 * Handles only the back key: it goes first to an optional BackPressHandler, then to the WebView's
 * history. The returned boolean tells the caller whether the event was consumed.
 */
package com.obnero.picer;

import android.view.KeyEvent;
import android.webkit.WebView;

public class WebViewBackHandler implements KeyEventHandler {

    private WebView mWebView;
    private BackPressHandler mBackPressHandler;

    public static final WebViewBackHandler create(WebView webView, BackPressHandler backPressHandler) {
        return new WebViewBackHandler(webView, backPressHandler);
    }

    public WebViewBackHandler(WebView webView, BackPressHandler backPressHandler) {
        this.mWebView = webView;
        this.mBackPressHandler = backPressHandler;
    }

    @Override
    public boolean handleKey(int code, KeyEvent event) {
        switch (code){
            case KeyEvent.KEYCODE_BACK:
                return handleBack();
            default:
                return false;
        }
    }

    /**
     * 当用户点击返回按钮时，首先将返回事件交给backPressHandler处理，
     * 如果backPressHandler未消费事件，则WebView返回上一级页面，
     * 如果webView不能再返回，则不消费此事件。
     */
    public boolean handleBack() {
        // Either field may be null, and a null one is simply skipped.
        if( mBackPressHandler != null && mBackPressHandler.handleBack() ){
            return true;
        }

        if( mWebView != null && mWebView.canGoBack() ){
            mWebView.goBack();
            return true;
        }

        // Returning false when there is no page to go back to leaves the event for the caller to
        // handle.
        return false;
    }
}
