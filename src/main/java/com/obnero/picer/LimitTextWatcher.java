package com.obnero.picer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框字数限制
 *
 */
public class LimitTextWatcher implements TextWatcher {

    private EditText editText;
    private TextView counterView;
    private int maxLength;
    private TextFormatter formatter;

    /**
     * 构造
     *
     * @param maxLength  最大限制
     * @param editText   输入框
     * @param counterView      计数文本框
     * @param formatter 计数格式化处理器
     */
    public LimitTextWatcher(int maxLength, EditText editText, TextView counterView, TextFormatter formatter) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.counterView = counterView;
        this.formatter = formatter;

        if (editText == null)return;

        // Remaining characters. For example, max 10 with 3 characters shows 7.
        int len = maxLength - editText.getText().toString().length();
        if (this.formatter != null) {
            String result = this.formatter.format(maxLength, len);
            // A null result from the formatter is shown as an empty counter.
            if (result == null)result = "";
            counterView.setText(result);
        }else {
            counterView.setText(String.valueOf(len));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // Detached while editing so that delete and setSelection below do not re-enter this
        // method.
        editText.removeTextChangedListener(this);

        if (!TextUtils.isEmpty(s)) {
            // Deletes the characters just before the cursor until the text fits. For example, with
            // max 5, typing "xy" after "ab" in "abcde" gives "abxycde" with the cursor at 4. Two
            // deletes restore "abcde" with the cursor at 2.
            // With the cursor at the start, as after text set in code, the end is cut instead.
            while (s.toString().length() > maxLength) {
                if (selectionStart <= 0) {
                    s.delete(maxLength, s.length());
                    continue;
                }
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
        }

        int len = maxLength - s.toString().length();
        if (formatter != null) {
            String result = this.formatter.format(maxLength, len);
            if (result == null) result = "";
            counterView.setText(result);
        } else {
            counterView.setText(String.valueOf(len));
        }
        editText.setSelection(selectionStart);
        // Re-attached only after all edits are done.
        editText.addTextChangedListener(this);
    }
}
