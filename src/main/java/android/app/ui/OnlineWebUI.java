/*
 * Shows a web page in an AgentWeb view inside the R.id.flwv container, taking the URL and title
 * from intent extras and falling back to AppConfig.defaultUrl. start builds the intent and sets
 * the static finishOnPause flag, which the next onPause reads to close the screen once before
 * clearing it. Pause, resume and destroy are passed on to AgentWeb's web lifecycle before the
 * superclass runs, and key presses go to AgentWeb before the default handling.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.OpenMtaSDK.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.sdk.utils.Spu;
import com.obnero.picer.ActivityNavigator;
import com.obnero.picer.AppConfig;
import com.obnero.picer.LifecycleBinder;
import com.obnero.picer.Logger;
import com.obnero.picer.StringUtils;

public class OnlineWebUI extends BaseAppCompatActivity {
    /**
     * Static, so it is shared by every instance: set by start, used up by the next onPause of any
     * instance, and reset again in onDestroy.
     */
    static boolean finishOnPause;
    protected static final String LOG_TAG = OnlineWebUI.class.getSimpleName();
    protected String url = AppConfig.defaultUrl;
    protected AgentWeb agentWeb;
    /**
     * Both overrides keep the default loading decision; onPageStarted has an empty body, so the
     * superclass method is not called.
     */
    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };
    /**
     * Progress values are only logged when Spu enables logging for LOG_TAG; the title callback
     * keeps the default behaviour.
     */
    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (Spu.isLogEnabled(LOG_TAG)) Logger.debug(LOG_TAG, newProgress + ">>>");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * The "url" and "title" extras are the keys read back in initAgentWeb; finish decides whether
     * the screen closes on its next pause.
     */
    public static void start(Activity ctx, String url, String title, boolean finish) {
        Intent intent = new Intent(ctx, OnlineWebUI.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ActivityNavigator.launch(intent);
        finishOnPause = finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_online_web_ui);
        initAgentWeb();
    }

    /**
     * A missing or empty extra keeps the defaults, so url stays AppConfig.defaultUrl and the title
     * and up button are left alone; the AgentWeb view then fills the container and go loads url at
     * once.
     */
    protected void initAgentWeb() {
        String extraUrl = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(extraUrl)) url = extraUrl;
        String extraTitle = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(extraTitle)) {
            setTitle(extraTitle);
            setDisplayHomeAsUpEnabled(true);
        }

        FrameLayout webContainer = findViewById(R.id.flwv);
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他链接
                .interceptUnkownUrl()
                .createAgentWeb().ready()
                .go(url);
        //lifecycle
        LifecycleBinder.bind(agentWeb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers key events that arrive before initAgentWeb has run; only a key
        // AgentWeb does not consume reaches the activity's default handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPause() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        // Clearing the flag after finishing means one start(..., true) closes the screen only
        // once.
        if (finishOnPause) {
            finish();
            finishOnPause = false;
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        // Resetting here keeps a flag left over from this launch from closing a later one.
        finishOnPause = false;
    }
}
