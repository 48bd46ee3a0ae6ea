package com.obnero.picer;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks how to save: the free save (DialogCallback.onCancel) or the VIP save at full quality
 * (DialogCallback.onConfirm). Dismissing it otherwise does nothing.
 */
public class PurchaseDialog extends AlertDialog {

    protected PurchaseDialog(Context context, DialogCallback callback) {
        super(context);
        setTitle("保存图片");
        setMessage("免费保存：按屏幕显示保存\nVIP保存：按原图清晰度保存");
        setButton(DialogInterface.BUTTON_NEGATIVE, "免费保存", (dialog, which) -> {
            if (callback != null) callback.onCancel();
        });
        setButton(DialogInterface.BUTTON_POSITIVE, "VIP保存", (dialog, which) -> {
            if (callback != null) callback.onConfirm();
        });
    }

    public static class Builder {
        private final Context context;
        private DialogCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public PurchaseDialog build() {
            return new PurchaseDialog(context, callback);
        }
    }
}
