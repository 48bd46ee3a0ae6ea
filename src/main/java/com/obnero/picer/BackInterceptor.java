package com.obnero.picer;

/**
 * Asked before the title bar's back button closes the screen.
 */
public interface BackInterceptor {
    /**
     * true keeps the screen open.
     */
    boolean shouldIntercept();
}
