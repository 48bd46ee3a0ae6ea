// Stand-in for the maker's SDK class com.nil.vvv.utils.AdSwitchUtils (switches and values the
// maker's server hands out), which is not available here. Values come from Spu's settings store
// (key: the constant's name), read when the class is first used; a test may set them directly.
package com.nil.vvv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.nil.sdk.utils.Spu;

public class AdSwitchUtils {

    /** String values; null when not set. */
    public enum Vs {
        kf_qq, share_config;

        public String value = settings() != null ? settings().getString(name(), null) : null;
    }

    /** On/off switches; off when not set. */
    public enum Sws {
        C1;

        public boolean flag = settings() != null && settings().getBoolean(name(), false);
    }

    public static Cache getCache(Context context) {
        return new Cache(Spu.prefs(context));
    }

    /** String entries of the settings store. */
    public static class Cache {
        private final SharedPreferences prefs;

        Cache(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** The stored string, or null. */
        public String getString(String key) {
            return prefs.getString(key, null);
        }
    }

    private static SharedPreferences settings() {
        try {
            return Spu.prefs(Utils.getApp());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
