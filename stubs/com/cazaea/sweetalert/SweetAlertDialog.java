// Stand-in for com.cazaea.sweetalert.SweetAlertDialog (SweetAlert library, not available here):
// an androidx AlertDialog with a title, a content text, a cancel and a confirm button. A button
// calls its listener, which dismisses the dialog; a button without a listener just closes it.
package com.cazaea.sweetalert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SweetAlertDialog extends AlertDialog {
    /** The plain look; the only one here. */
    public static final int NORMAL_TYPE = 0;

    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * alertType is ignored here; the real SweetAlertDialog draws its icon and look from it.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        // AlertDialog closes after any button tap, while SweetAlert leaves the dialog open when a
        // listener is set.
        setButton(DialogInterface.BUTTON_NEGATIVE, text, (dialog, which) -> {
            if (cancelListener != null) cancelListener.onClick(this);
        });
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, (dialog, which) -> {
            if (confirmListener != null) confirmListener.onClick(this);
        });
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
