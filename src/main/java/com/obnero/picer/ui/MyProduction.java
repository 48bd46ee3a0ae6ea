/*
 * Lists the user's saved works and acts on them through a file menu. loadWorks runs on an IO
 * thread. It takes every file the media loader returns except those under the crop folder, adds
 * the app's directories, sorts them newest first and replaces the list on the main thread. A pull
 * to refresh, any RefreshEvent and this screen's own delete and rename all lead back to loadWorks.
 * The activity registers on EventBus in initView and unregisters in onDestroy, and a single
 * FileMenuDialog is reused and rebound to each tapped item.
 */
package com.obnero.picer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obnero.picer.CachePaths;
import com.obnero.picer.DialogListener;
import com.obnero.picer.FileMenuListener;
import com.obnero.picer.FileOpenUtils;
import com.obnero.picer.FileOps;
import com.obnero.picer.FileUriHelper;
import com.obnero.picer.InputDialog;
import com.obnero.picer.FileMenuDialog;
import com.obnero.picer.MediaImageLoader;
import com.obnero.picer.R;
import com.obnero.picer.RefreshEvent;
import com.obnero.picer.ShareHelper;
import com.obnero.picer.VipChecker;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.delegate.WorksFileDelegate;
import com.obnero.picer.ui.file.NinePicShowActivity;
import com.obnero.picer.widget.TitleLayout;
import com.xvx.sdk.payment.utils.PayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的作品: the saved splice and text pictures and the nine-grid cut folders, newest first. Each
 * has the file menu; the list reloads on a pull and on every {@link RefreshEvent}.
 */
public class MyProduction extends BaseLightBarTxtActivity {

    private WorksFileDelegate delegate;
    private FileMenuDialog menuDialog;

    public MyProduction() {
        super(R.layout.activity_my_production);
    }

    /**
     * initView shows the title extra in the title bar.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, MyProduction.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(getIntent().getStringExtra("title"));
        // A tap on an item in the delegate opens the file menu for that entity.
        delegate = new WorksFileDelegate(findViewById(android.R.id.content), this::showFileMenu);
        delegate.setRefreshListener(event -> loadWorks());
        // Registered after the delegate exists, because onRefreshEvent reloads into it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        loadWorks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        loadWorks();
    }

    private void loadWorks() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<FileEntity>>() {
            @Override
            public ArrayList<FileEntity> doInBackground() {
                MediaImageLoader loader = MediaImageLoader.getInstance();
                ArrayList<FileEntity> works = new ArrayList<>();
                // The cut pieces are shown through their folders.
                String cutDir = CachePaths.CROP_DIR + File.separator;
                for (FileEntity file : loader.loadFilesByType("")) {
                    if (!file.getFullPath().startsWith(cutDir)) works.add(file);
                }
                works.addAll(loader.loadAppDirectories());
                // Sorts by original update time in descending order; Long.compare avoids the
                // overflow that subtracting longs could cause.
                Collections.sort(works, (a, b) -> Long.compare(b.getOriginUpdateTime(), a.getOriginUpdateTime()));
                return works;
            }

            @Override
            public void onSuccess(ArrayList<FileEntity> works) {
                // The task can finish after the screen has closed, and in that case the delegate
                // is left alone.
                if (isDestroyed()) return;
                // Clearing before adding replaces the list, so each refresh does not append
                // duplicates.
                delegate.clearData();
                delegate.addItems(works);
                delegate.finishRefresh();
            }
        });
    }

    /**
     * A work with an existing file is a picture; otherwise it is a cut folder.
     */
    private void showFileMenu(FileEntity item) {
        String path = item.getFullPath();
        // Decided once when the menu opens, and every action in the listener uses this value.
        boolean isFile = FileOps.exists(path);
        // The same dialog is reused; setMenuListener rebinds it to the current item each time.
        if (menuDialog == null) menuDialog = new FileMenuDialog(this);
        menuDialog.setMenuListener(new FileMenuListener() {
            @Override
            public void open() {
                if (isFile) {
                    FileOpenUtils.openFile(path);
                } else {
                    // A folder opens its children in the nine-picture viewer.
                    NinePicShowActivity.start(MyProduction.this, item.getChildes());
                }
            }

            @Override
            public void share() {
                // Folders cannot be shared. Sharing a picture needs VIP; otherwise the purchase
                // screen opens.
                if (!isFile) {
                    ToastUtils.showShort("暂不支持分享文件夹");
                    return;
                }
                if (!VipChecker.isVip()) {
                    PayUtils.gotoBuyViPUI(MyProduction.this);
                    return;
                }
                new ShareHelper.ShareBuilder(MyProduction.this)
                        .setType("image/*")
                        .addStream(FileUriHelper.getUri(MyProduction.this, "image/*", new File(path)))
                        .setChooser()
                        .share();
            }

            @Override
            public void delete() {
                new AlertDialog.Builder(MyProduction.this, R.style.alertDialogTheme)
                        .setTitle(isFile ? "是否删除该文件？" : "是否删除该文件夹？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", (dialog, which) -> {
                            // On success a RefreshEvent is posted, which reaches this screen's
                            // onRefreshEvent and reloads the list.
                            if (FileOps.delete(path)) {
                                ToastUtils.showShort("删除成功");
                                EventBus.getDefault().post(new RefreshEvent());
                            } else {
                                ToastUtils.showShort("删除失败");
                            }
                        })
                        .show();
            }

            @Override
            public void rename() {
                // Only the name is edited; a picture keeps its extension.
                String extension = FileOps.getExtension(path);
                // Example: for a file named photo.jpg the suffix is ".jpg", so the input "trip"
                // becomes trip.jpg. A folder gets no suffix.
                String ext = isFile && !TextUtils.isEmpty(extension) ? "." + extension : "";
                InputDialog inputDialog = new InputDialog(MyProduction.this);
                inputDialog.setTitle("重命名");
                inputDialog.setHint("请输入文件名");
                inputDialog.setInputText(FileOps.getFileName(path));
                inputDialog.setListener(new DialogListener() {
                    @Override
                    public void onConfirm(String newName) {
                        // Only an empty string is rejected.
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.showShort("输入不能为空！");
                            return;
                        }
                        boolean renamed = FileOps.rename(path, newName + ext);
                        ToastUtils.showShort(renamed ? "修改成功" : "修改失败");
                        if (renamed) EventBus.getDefault().post(new RefreshEvent());
                    }
                }, dialog -> inputDialog.focusInput());
            }
        });
        menuDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a destroyed screen; dismissing the menu
        // keeps its window from outliving the activity.
        EventBus.getDefault().unregister(this);
        if (menuDialog != null) menuDialog.dismiss();
        super.onDestroy();
    }
}
