/*
 * Four-action menu over BaseDialog: each button maps to an index, and choose closes the dialog
 * before calling the matching listener method. menuListener has no initialiser because bindViews
 * runs from the super constructor, before field initialisers.
 */
package com.obnero.picer;

import android.app.Activity;
import android.view.View;

/**
 * The file menu of the works: open, share, delete, rename. A choice closes the menu, then goes to
 * the {@link FileMenuListener}.
 */
public class FileMenuDialog extends BaseDialog {
    private FileMenuListener menuListener;

    public FileMenuDialog(Activity activity) {
        super(activity, R.layout.dialog_file_menu);
    }

    @Override
    protected void bindViews(View view) {
        view.findViewById(R.id.tv_open).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.tv_share).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> choose(2));
        view.findViewById(R.id.tv_rename).setOnClickListener(v -> choose(3));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog());
    }

    private void choose(int item) {
        dismissDialog();
        // Without a listener, a choice only closes the menu.
        if (menuListener == null) return;
        switch (item) {
            case 0:
                menuListener.open();
                break;
            case 1:
                menuListener.share();
                break;
            case 2:
                menuListener.delete();
                break;
            // Every index past 2 lands here; only 3 is passed.
            default:
                menuListener.rename();
                break;
        }
    }

    public void setMenuListener(FileMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Aliases of showDialog and dismissDialog.
     */
    public void show() {
        showDialog();
    }

    public void dismiss() {
        dismissDialog();
    }
}
