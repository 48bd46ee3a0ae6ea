/*
 * Application subclass that stores itself in a static on creation and initialises AndroidUtilCode,
 * which the other helpers rely on.
 */
package com.obnero.picer;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application; holds the one instance for code that has no context of its own.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Valid only after onCreate has run; before that instance is null and this call throws.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }
}
