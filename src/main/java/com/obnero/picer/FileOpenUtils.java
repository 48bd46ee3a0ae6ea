/*
 * Hands a local file to an app that can view it: it checks the file exists, picks a MIME type,
 * wraps the file in a FileProvider uri and starts a view intent.
 */
package com.obnero.picer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Locale;

/**
 * Opens a saved file in another app.
 */
public final class FileOpenUtils {

    private FileOpenUtils() {
    }

    /**
     * A view intent for the file, its type from the extension ("image/*" when there is none: the
     * works are pictures), started from the screen on top.
     */
    public static void openFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        String ext = FileOps.getExtension(file);
        String type = ext == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        if (type == null) type = "image/*";
        Activity top = ActivityUtils.getTopActivity();
        // Starting from an activity keeps the viewer in the current task; the application context
        // needs FLAG_ACTIVITY_NEW_TASK, which is added below.
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriHelper.getUri(context, type, file), type);
        // Lets the receiving app read the content uri without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开该文件的应用");
        }
    }
}
