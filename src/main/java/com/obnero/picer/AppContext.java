/*
 * Delegates to App, so it works only after App.onCreate.
 */
package com.obnero.picer;

import android.content.Context;

/**
 * The application context.
 */
public class AppContext {
    public static Context getContext() {
        return App.getContext();
    }
}
