/*
 * Receives the single picture picked in ChoosePicActivity, then asks for text to put on it. start
 * opens the picker with this class as its target and a limit of one. onCreate reads the returned
 * FileEntity list from "data", takes the first entry's full path and shows an InputDialog over
 * this activity. The dialog passes the entered text, together with that path, to
 * EditTextActivity.start.
 */
package com.obnero.picer.ui.home.addtext;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.obnero.picer.InputDialog;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;

import java.util.ArrayList;

/**
 * Between the picker and the text editor: asks for the text to lay on the picked picture, then
 * opens EditTextActivity with both. Closing the dialog closes this screen.
 */
public class AddTextActivity extends AppCompatActivity {

    /**
     * Opens the picker for one picture; the picker comes back here with it in "data".
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChoosePicActivity.class);
        // The class travels as a Serializable extra; ChoosePicActivity reads it back to decide
        // which screen to open on confirm.
        intent.putExtra("clazz", AddTextActivity.class);
        intent.putExtra("maxChoose", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<FileEntity> list = getIntent().getParcelableArrayListExtra("data");
        // A missing or empty list ends here, before any dialog is built. Only the first entry is
        // used later, so any further pictures in the list are ignored.
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("数据传递出错");
            finish();
            return;
        }
        String path = list.get(0).getFullPath();

        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setTitle("添加文字");
        inputDialog.setHint("请输入文字");
        // An empty text keeps the dialog open (InputDialog toasts); a text opens the editor.
        inputDialog.setListener(text -> EditTextActivity.start(this, text, path),
                dialog -> ((Dialog) dialog).setOnDismissListener(d -> finish()));
        inputDialog.focusInput();
    }
}
