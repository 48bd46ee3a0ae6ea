package com.obnero.picer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制客服QQ到剪贴板
 */
public final class QqCopyUtils {

    private QqCopyUtils() {
    }

    public static void copyQq(String qq) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("qq", qq == null ? "" : qq));
    }
}
