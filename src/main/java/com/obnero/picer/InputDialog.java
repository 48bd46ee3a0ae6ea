/*
 * Text-entry dialog built on BaseDialog with the dialog_edit layout. bindViews looks up the title
 * and input views and wires the two buttons, setMode fills the title and hint, and setListener
 * stores the confirm callback, attaches a show listener and then displays the dialog. The text
 * setters change the views only after bindViews has assigned them and do nothing before that.
 */
package com.obnero.picer;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

public class InputDialog extends BaseDialog {
    private TextView titleView;
    private EditText inputField;

    private int mode;
    private DialogListener listener;
    private boolean allowEmpty;

    public InputDialog(Context context) {
        super(context, R.layout.dialog_edit);
    }

    @Override
    protected void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        inputField = view.findViewById(R.id.et_input);

        view.findViewById(R.id.btn_cancel).setOnClickListener(
                v -> dismissDialog());

        view.findViewById(R.id.btn_confirm).setOnClickListener(
                v -> {
                    String content = inputField.getText().toString().trim();
                    // Input is trimmed first, so whitespace-only text such as "  " counts as empty
                    // and is rejected with a toast unless allowEmpty is set, and the dialog then
                    // stays open.
                    if (TextUtils.isEmpty(content) && !allowEmpty) {
                        ToastUtils.showShort("请输入文件名");
                    } else {
                        dismissDialog();
                        if (listener != null) {
                            listener.onConfirm(TextUtils.isEmpty(content) ? "" : content);
                        }
                    }
                });
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public void setHint(String text) {
        if (inputField != null) {
            inputField.setHint(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public void setInputText(String text) {
        if (inputField != null) {
            inputField.setText(TextUtils.isEmpty(text) ? "" : text);
            // The cursor goes to the trimmed length, so for "ab  " it lands after "ab", before the
            // trailing spaces.
            inputField.setSelection(inputField.getText().toString().trim().length());
        }
    }

    public void focusInput() {
        if (inputField != null) {
            inputField.requestFocus();
        }
    }

    public void setListener(DialogListener listener, DialogInterface.OnShowListener show) {
        this.listener = listener;
        // The show listener is attached before showDialog so that it runs for this showing.
        dialog.setOnShowListener(show);
        showDialog();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 1 gets its own title and every other value gets the save-question title, with the
        // same hint in both cases.
        if(mode != 1) {
            setTitle("是否保存文件");
            setHint("请输入文件名");
        } else {
            setTitle("保存提示");
            setHint("请输入文件名");
        }
    }
}
