/*
 * Activity base that replaces the light-status-bar setup with FLAG_FULLSCREEN, so the status bar
 * is hidden before the layout is set.
 */
package com.obnero.picer.base;

import android.view.WindowManager;

/**
 * A {@link BaseLightBarTxtActivity} without the status bar.
 */
public abstract class BaseFullScreenActivity extends BaseLightBarTxtActivity {

    public BaseFullScreenActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
