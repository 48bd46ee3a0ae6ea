/*
 * Shows a list of images to choose from, taken either from the works collection or from one photo
 * folder, depending on the type name passed in. onViewCreated reads the arguments, builds a
 * ChoosePicFileDelegate that holds the list and the selection queue, and starts the first load.
 * loadFiles runs on an IO thread and fills the delegate back on the main thread. Picking the
 * folder entry opens ChoosePicFolderActivity, whose result sets bucketName and bucketId and
 * triggers a reload. The host reads the picks through getSelectedFiles.
 */
package com.obnero.picer.ui.home.choosepic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.obnero.picer.R;
import com.obnero.picer.FileClickListener;
import com.obnero.picer.MediaImageLoader;
import com.obnero.picer.ResultCallback;
import com.obnero.picer.ChangeEvent;
import com.obnero.picer.base.BaseFragment;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.delegate.ChoosePicFileDelegate;

import java.util.ArrayList;
import java.util.Queue;

public class ChoosePicFragment extends BaseFragment {
    /**
     * Folder label and id are set only from the folder chooser's result, so both stay null until a
     * folder has been picked.
     */
    private String bucketName;
    private String bucketId;
    private String typeName;
    private int maxChoose;
    private ChoosePicFileDelegate fileDelegate;

    public ChoosePicFragment() {
        super(R.layout.fragment_choose_pic);
    }

    /**
     * The values go into the arguments, so a fragment that the system rebuilds keeps them. typeName
     * decides isWorksType, and maxChoose is handed to the delegate in onViewCreated.
     */
    public static ChoosePicFragment newInstance(String typeName, int maxChoose) {
        ChoosePicFragment fragment = new ChoosePicFragment();
        Bundle args = new Bundle();
        args.putString("typeName", typeName);
        args.putInt("selectMode", maxChoose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View root) {
        typeName = requireArguments().getString("typeName");
        // The limit is read back from the key "selectMode", under which newInstance stored it.
        maxChoose = requireArguments().getInt("selectMode");
        setBarColors(R.color.main_bg, R.color.main_green);
        fileDelegate = new ChoosePicFileDelegate(root, maxChoose, new FileClickListener() {
            @Override
            public void onFileClick(FileEntity item) {
                // Only entries with data type 1 open the folder chooser; the selection is emptied
                // first, so picks from the current folder do not carry over.
                if (item.getDataType() == 1) {
                    fileDelegate.clearSelection();
                    // request code 7: choose folder
                    ChoosePicFolderActivity.startForResult(ChoosePicFragment.this, 7);
                }
            }
        });

        fileDelegate.setRefreshListener(new ResultCallback() {
            @Override
            public void onResult(@NonNull ChangeEvent item) {
                loadFiles();
            }
        });
        // Every load replaces the whole list at once, so there are no further pages to fetch.
        fileDelegate.setLoadMoreEnabled(false);

        loadFiles();
    }

    private void loadFiles() {
        // The spinner shown here is hidden in showFiles, which runs on the main thread after the
        // IO work returns.
        showLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<FileEntity>>() {
            @Override
            public ArrayList<FileEntity> doInBackground() throws Throwable {
                return loadItems();
            }

            @Override
            public void onSuccess(ArrayList<FileEntity> result) {
                showFiles(result);
            }

            public ArrayList<FileEntity> loadItems() throws Throwable {
                if (isWorksType()) {
                    // 作品
                    return MediaImageLoader.getInstance().loadFilesByType("");
                } else {
                    // Until the folder chooser has returned an id, bucketId is still null here.
                    return MediaImageLoader.getInstance().loadImages(bucketId);
                }
            }

            public void showFiles(ArrayList<FileEntity> list) {
                hideLoading();
                // Old items are cleared before anything is added, so a refresh or a folder switch
                // never appends to the previous list.
                fileDelegate.finishRefresh();
                fileDelegate.clearData();

                // A null or empty result shows the empty view and also skips the folder entry.
                if (list == null || list.size() == 0) {
                    fileDelegate.setEmptyView(createEmptyView(R.color.main_bg));
                    return;
                }

                // In the folder case a leading entry carrying bucketName goes before the images,
                // so it shows the name just set by onActivityResult.
                if (!isWorksType()) {
                    // 表示是相册
                    fileDelegate.addItem(new FileEntity(1, bucketName));
                }
                fileDelegate.addItems(list);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 7) return;
        if (data == null) return;

        // The name is updated on its own, but only a returned bucketID clears the selection and
        // reloads, so a new name alone appears on the next load.
        if (data.hasExtra("bucketName")) bucketName = data.getStringExtra("bucketName");

        if (data.hasExtra("bucketID")) {
            bucketId = data.getStringExtra("bucketID");
            fileDelegate.getSelectedPics().clear();
            loadFiles();
        }
    }

    /**
     * 获取选择集合
     */
    public Queue<FileEntity> getSelectedFiles() {
        // This is null until onViewCreated has created the delegate.
        if (fileDelegate != null) return fileDelegate.getSelectedPics();
        return null;
    }

    /**
     * 是不是来自作品库
     */
    public boolean isWorksType() {
        // TextUtils.equals is null-safe, so a missing typeName counts as the folder case.
        return TextUtils.equals("作品", typeName);
    }

}
