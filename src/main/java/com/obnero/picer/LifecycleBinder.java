/*
 * Forwards pause and resume from an activity's lifecycle to an AgentWeb's web lifecycle through
 * one observer. The observer removes itself when that activity is destroyed.
 */
package com.obnero.picer;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.just.agentweb.AgentWeb;

/**
 * Makes a web pause and resume with the screen that shows it (the top activity when bound).
 * Destroying the web stays the screen's own call. A screen that also forwards pause and resume
 * itself (OnlineWebUI does) makes them run twice, which changes nothing.
 */
public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    public static void bind(final AgentWeb agentWeb) {
        // The screen used is whichever activity is on top at call time, so bind must be called
        // while the web's screen is on top.
        Activity top = ActivityUtils.getTopActivity();
        // A null web, or a top activity that is not a LifecycleOwner, leaves nothing bound.
        if (agentWeb == null || !(top instanceof LifecycleOwner)) return;
        ((LifecycleOwner) top).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    agentWeb.getWebLifeCycle().onPause();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    agentWeb.getWebLifeCycle().onResume();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer on destroy drops the lifecycle's reference to the web.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
