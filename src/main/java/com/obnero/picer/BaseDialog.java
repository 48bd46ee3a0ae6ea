/*
 * Base for small dialogs built from a layout resource: the constructor inflates the layout into a
 * titleless Dialog and hands the view to the subclass, and the window is sized only after show().
 */
package com.obnero.picer;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog over the given layout, 85% of the screen wide. The layout is inflated and passed to
 * {@link #bindViews(View)} from the constructor, before the subclass's own field initialisers
 * run: fields set there must have no initialiser.
 */
public abstract class BaseDialog {
    protected final Context context;
    protected final Dialog dialog;

    public BaseDialog(Context context, int layoutId) {
        this.context = context;
        // Inflated with a null parent, so the root's own layout params are dropped and the width
        // comes from showDialog instead.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        bindViews(view);
    }

    protected abstract void bindViews(View view);

    public void showDialog() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Integer arithmetic: on a 1080 px wide screen, 1080 * 85 / 100 gives 918 px, and the
            // height follows the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 85 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
