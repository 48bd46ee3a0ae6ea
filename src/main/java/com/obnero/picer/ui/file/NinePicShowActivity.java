/*
 * Shows a grid of image files whose paths come in the launching Intent, and offers a per-file menu
 * to open, share, delete or rename each one. start stores the list under the "data" key that
 * initData reads back, and initData hands the grid delegate a callback that opens the menu for the
 * tapped path. imagePaths is the shared state: delete and rename edit it, refreshPics rebuilds the
 * grid from it, and both actions post a RefreshEvent on the default EventBus so other subscribers
 * can reload. The menu dialog is created once, reused for every tap and dismissed in onDestroy.
 */
package com.obnero.picer.ui.file;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xvx.sdk.payment.utils.PayUtils;
import com.obnero.picer.DialogListener;
import com.obnero.picer.FileMenuListener;
import com.obnero.picer.FileOpenUtils;
import com.obnero.picer.FileOps;
import com.obnero.picer.FileUriHelper;
import com.obnero.picer.InputDialog;
import com.obnero.picer.FileMenuDialog;
import com.obnero.picer.R;
import com.obnero.picer.RefreshEvent;
import com.obnero.picer.ShareHelper;
import com.obnero.picer.SoftInputHelper;
import com.obnero.picer.VipChecker;
import com.obnero.picer.base.BaseFullScreenActivity;
import com.obnero.picer.delegate.WorksNinePicDelegate;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class NinePicShowActivity extends BaseFullScreenActivity {

    private WorksNinePicDelegate delegate;
    /**
     * Working copy of the shown paths; grid order follows list order, so edits here decide what
     * refreshPics draws.
     */
    private ArrayList<String> imagePaths;

    public NinePicShowActivity() {
        super(R.layout.activity_nine_pic_show);
    }

    public static void start(Context context, ArrayList<String> paths) {
        Intent intent = new Intent(context, NinePicShowActivity.class);
        // The "data" key must match the one initData reads, or the list arrives as null.
        intent.putStringArrayListExtra("data", paths);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        imagePaths = getIntent().getStringArrayListExtra("data");
        // With an empty list no delegate is built, so no grid is drawn and no menu can be opened.
        if (imagePaths.size() == 0) return;
        delegate = new WorksNinePicDelegate(this, path -> showFileMenu(path));
        refreshPics();
    }

    private void refreshPics() {
        // Clearing first keeps a refresh from appending the list a second time onto the items
        // already shown.
        delegate.clearData();
        delegate.addItems(imagePaths);
    }

    private FileMenuDialog menuDialog;
    private void showFileMenu(String path) {
        // Built on the first tap only; the listener is replaced on each call so the actions act on
        // the most recent path.
        if (menuDialog == null) menuDialog = new FileMenuDialog(this.getActivity());
        menuDialog.setMenuListener(new FileMenuListener() {
            @Override
            public void open() {
                FileOpenUtils.openFile(path);
            }

            @Override
            public void share() {
                if (FileOps.isDirectory(path)) {
                    ToastUtils.showShort("暂不支持分享文件夹");
                    return;
                }
                // Users who are not VIP are sent to the purchase screen and nothing is shared.
                if (!VipChecker.isVip()) {
                    PayUtils.gotoBuyViPUI(getActivity());
                    return;
                }
                new ShareHelper.ShareBuilder(getActivity())
                        .setType("*/*")
                        .addStream(FileUriHelper.getUri(NinePicShowActivity.this, "*/*", new File(path)))
                        .setChooser()
                        .share();
            }

            @Override
            public void delete() {
                AlertDialog dlg = new AlertDialog.Builder(NinePicShowActivity.this, R.style.alertDialogTheme)
                        .setTitle(FileOps.isFile(path)? "是否删除该文件!" : "是定删除该文件夹")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (FileOps.delete(path)) {
                                    ToastUtils.showShort("删除成功");
                                    // The list, the grid and other EventBus subscribers are only
                                    // updated after the delete succeeds on disk.
                                    imagePaths.remove(path);
                                    refreshPics();
                                    EventBus.getDefault().post(new RefreshEvent());
                                } else {
                                    ToastUtils.showShort("删除失败");
                                }
                            }
                        })
                        .create();
                dlg.show();
                // AlertDialog creates its buttons during show, so getButton must come after
                // dlg.show or it returns null.
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1874CD"));
                dlg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#E54D2E"));
            }

            @Override
            public void rename() {
                // the extension is kept; only the base name is edited
                String ext = TextUtils.isEmpty(FileOps.getExtension(path)) ? "" : "." + FileOps.getExtension(path);
                InputDialog inputDialog = new InputDialog(getActivity());
                inputDialog.setInputText(FileOps.getFileName(path));
                inputDialog.setListener(new DialogListener() {

                    @Override
                    public void onConfirm(String newFileName) {
                        if (TextUtils.isEmpty(newFileName)) {
                            ToastUtils.showShort("输入不能为空！");
                            return;
                        }
                        showLoading();
                        // The rename runs on an IO thread, and onSuccess reports back on the main
                        // thread where toasts and the grid can be touched.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() throws Throwable {
                                return FileOps.rename(path, newFileName + ext);
                            }
                            @Override
                            public void onSuccess(Boolean result) {
                                ToastUtils.showShort(result ? "修改成功" : "修改失败");
                                hideLoading();
                                // The grid shows the piece under its new name.
                                if (result && imagePaths.contains(path)) {
                                    // For example, "/sd/w/pic.jpg" renamed to "cat" becomes
                                    // "/sd/w/cat.jpg" at the same index, so the piece keeps its
                                    // place in the grid.
                                    imagePaths.set(imagePaths.indexOf(path), new File(new File(path).getParent(), newFileName + ext).getAbsolutePath());
                                    refreshPics();
                                }
                                // Posted whether or not the rename worked.
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        });

                    }
                }, new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        inputDialog.focusInput();
                        // The field gets focus while the soft keyboard stays closed until the user
                        // taps it.
                        SoftInputHelper.hideSoftInput(NinePicShowActivity.this);
                    }
                });
            }
        });
        menuDialog.show();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (menuDialog != null) {
            // Dismissing here keeps the dialog from outliving the activity, and nulling it drops
            // the reference.
            menuDialog.dismiss();
            menuDialog = null;
        }
    }
}
