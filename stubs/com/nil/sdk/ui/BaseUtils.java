// Stand-in for the maker's SDK class com.nil.sdk.ui.BaseUtils, which is not available here.
// Feature block, debug panel, feedback/email, exit, tips; its settings are in Spu's store.
package com.nil.sdk.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nil.sdk.utils.Spu;

import java.util.Map;
import java.util.TreeMap;

public class BaseUtils {
    /** Boolean setting: the tools that ask isFeatureBlocked stay closed. */
    public static final String KEY_FEATURE_BLOCKED = "feature_blocked";
    /** String setting: the address feedback and email go to (none: the user fills it in). */
    public static final String KEY_SERVICE_EMAIL = "service_email";

    /**
     * False unless the setting blocks the features.
     */
    public static boolean isFeatureBlocked(Context context) {
        return Spu.prefs(context).getBoolean(KEY_FEATURE_BLOCKED, false);
    }

    /**
     * Shows the SDK settings, one "key = value" a line.
     */
    public static void openDebugPanel(Context context) {
        Map<String, ?> all = new TreeMap<>(Spu.prefs(context).getAll());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            sb.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
        }
        new AlertDialog.Builder(context)
                .setTitle("调试面板")
                .setMessage(sb.length() > 0 ? sb.toString().trim() : "（无设置）")
                .setPositiveButton("关闭", null)
                .show();
    }

    public static void feedback(Activity activity) {
        email(activity, "意见反馈：" + AppUtils.getAppName() + " " + AppUtils.getAppVersionName());
    }

    public static void sendEmail(Context context) {
        email(context, AppUtils.getAppName());
    }

    private static void email(Context context, String subject) {
        String to = Spu.prefs(context).getString(KEY_SERVICE_EMAIL, "");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可发送邮件的应用");
        }
    }

    /**
     * Finishes this activity and those below it in the task.
     */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }

    public static void showTip(int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * The value's text; null stays null.
     */
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
