// Stand-in for the maker's SDK class com.nil.sdk.utils.AutoUpdateUtil (update check against the
// maker's update server), which is not available here: there is no server to ask, so the
// installed version is the newest one.
package com.nil.sdk.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

public class AutoUpdateUtil {
    /**
     * silent: a check the app makes by itself, which says nothing when there is no update. A
     * check the user asked for answers with a toast.
     */
    public static void checkUpdate(Activity activity, boolean silent) {
        if (!silent) {
            ToastUtils.showShort("当前已是最新版本");
        }
    }
}
