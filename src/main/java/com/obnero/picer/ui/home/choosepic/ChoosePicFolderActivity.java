/*
 * Shows the picture folders in a ChoosePicFolderDelegate list and returns the tapped folder to the
 * fragment that started this screen. initData sets the click handler first, then loads the folders
 * on an IO thread and adds them to the list in onSuccess; a loading view is shown until then.
 */
package com.obnero.picer.ui.home.choosepic;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.obnero.picer.MediaImageLoader;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.bean.FolderEntity;
import com.obnero.picer.delegate.ChoosePicFolderDelegate;

import java.util.ArrayList;

/**
 * Lists the picture folders; a tap returns the folder's "bucketName" and "bucketID".
 */
public class ChoosePicFolderActivity extends BaseLightBarTxtActivity {
    private ChoosePicFolderDelegate delegate;

    public ChoosePicFolderActivity() {
        super(R.layout.activity_choose_pic_folder);
    }

    public static void startForResult(Fragment fragment, int requestCode) {
        // Started from the fragment, so the result reaches that fragment's onActivityResult under
        // requestCode.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ChoosePicFolderActivity.class), requestCode);
    }

    @Override
    public void initData() {
        delegate = new ChoosePicFolderDelegate(this);
        delegate.setItemClickListener((adapter, view, position) -> {
            // position indexes the delegate's current items, which stay empty until the background
            // load has added them.
            FolderEntity folder = delegate.getItems().get(position);
            Intent data = new Intent();
            data.putExtra("bucketName", folder.getFolderName());
            data.putExtra("bucketID", folder.getBucketID());
            setResult(RESULT_OK, data);
            finish();
        });

        showLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<FolderEntity>>() {
            @Override
            public ArrayList<FolderEntity> doInBackground() {
                return MediaImageLoader.getInstance().loadFolders();
            }

            @Override
            public void onSuccess(ArrayList<FolderEntity> result) {
                // SimpleTask delivers the result on the main thread, so the loading view and the
                // list can be changed here directly.
                hideLoading();
                delegate.addItems(result);
            }
        });
    }
}
