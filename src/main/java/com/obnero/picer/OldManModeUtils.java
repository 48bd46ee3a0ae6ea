package com.obnero.picer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 老年模式开关，保存在设置里：1 打开，0 关闭
 */
public final class OldManModeUtils {
    private static final String PREFS = "old_man_mode";
    private static final String KEY_MODE = "mode";

    private OldManModeUtils() {
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getMode() {
        return prefs().getInt(KEY_MODE, 0);
    }

    public static void setMode(int mode) {
        prefs().edit().putInt(KEY_MODE, mode).apply();
    }
}
