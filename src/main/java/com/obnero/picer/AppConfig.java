/*
 * Static, non-final settings in a class with no instances; defaultUrl may be reassigned at
 * runtime.
 */
package com.obnero.picer;

/**
 * 应用配置
 */
public final class AppConfig {
    /**
     * The page the web screen shows when it is started without a url.
     */
    public static String defaultUrl = "about:blank";

    private AppConfig() {
    }
}
