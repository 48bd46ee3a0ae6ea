package com.obnero.picer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * Shares text or files with a send intent.
 */
public class ShareHelper {
    private final Activity activity;
    private final Intent intent;

    private ShareHelper(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void share() {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以分享的应用");
        }
    }

    public static class ShareBuilder {
        private final Activity activity;
        private final ArrayList<Uri> streams = new ArrayList<>();
        private String text;
        private String type;
        private boolean chooser;

        public ShareBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The text to share (the app's share line); empty gives the app's name.
         */
        public ShareBuilder setConfig(String config) {
            this.text = config;
            return this;
        }

        public ShareBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ShareBuilder addStream(Uri uri) {
            if (uri != null) streams.add(uri);
            return this;
        }

        /**
         * Lets the user pick the app every time.
         */
        public ShareBuilder setChooser() {
            this.chooser = true;
            return this;
        }

        /**
         * ACTION_SEND with the text or one stream, ACTION_SEND_MULTIPLE with several streams;
         * streams are granted read access.
         */
        public ShareHelper build() {
            Intent intent = new Intent(streams.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            if (streams.isEmpty()) {
                intent.setType(type != null ? type : "text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text)
                        ? activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString() : text);
            } else {
                intent.setType(type != null ? type : "*/*");
                if (!TextUtils.isEmpty(text)) intent.putExtra(Intent.EXTRA_TEXT, text);
                if (streams.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
                }
                ClipData clip = ClipData.newRawUri(null, streams.get(0));
                for (int i = 1; i < streams.size(); i++) clip.addItem(new ClipData.Item(streams.get(i)));
                intent.setClipData(clip);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return new ShareHelper(activity, chooser ? Intent.createChooser(intent, "分享到") : intent);
        }

        public void share() {
            build().share();
        }
    }
}
