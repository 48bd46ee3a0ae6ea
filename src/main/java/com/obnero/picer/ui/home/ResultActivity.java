/*
 * Finds and shows the latest output of a tool. initView picks the files by type: for 0 it takes
 * the newest subfolder of the crop folder and its first nine files by name; otherwise it takes the
 * newest .jpg anywhere under the splice or text folder. It then switches between the nine
 * ImageViews and the PhotoView, decodes the files on an IO thread and sets them on the main
 * thread. The same files list backs sharing, so share sends exactly what was found.
 */
package com.obnero.picer.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.obnero.picer.BitmapLoader;
import com.obnero.picer.CachePaths;
import com.obnero.picer.FileUriHelper;
import com.obnero.picer.R;
import com.obnero.picer.ShareHelper;
import com.obnero.picer.base.BaseLightBarTxtActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the newest result of a tool: type 0 the nine pieces of the newest cut, 1 the newest
 * splice, 2 the newest text picture. Back closes it; share sends the shown files.
 */
public class ResultActivity extends BaseLightBarTxtActivity {
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.iv6)
    ImageView mIv6;
    @BindView(R.id.iv7)
    ImageView mIv7;
    @BindView(R.id.iv8)
    ImageView mIv8;
    @BindView(R.id.iv9)
    ImageView mIv9;
    @BindView(R.id.iv10)
    PhotoView mPhotoView;

    /**
     * Filled once in initView; it stays empty when nothing is found, and sharing then stops with a
     * toast.
     */
    private final ArrayList<File> files = new ArrayList<>();

    public ResultActivity() {
        super(R.layout.activity_result);
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, the cut result.
        int type = getIntent().getIntExtra("type", 0);
        ImageView[] pieces = {mIv1, mIv2, mIv3, mIv4, mIv5, mIv6, mIv7, mIv8, mIv9};
        if (type == 0) {
            // listFiles returns null for a missing folder, and newest turns that into null.
            File dir = newest(new File(CachePaths.CROP_DIR).listFiles(File::isDirectory));
            File[] children = dir == null ? null : dir.listFiles(File::isFile);
            if (children != null) {
                // Piece names end in their number, 01 to 09.
                Arrays.sort(children);
                // Example: with twelve files only the first nine by name are kept, one for each
                // ImageView; with fewer files the remaining views stay empty.
                files.addAll(Arrays.asList(children).subList(0, Math.min(9, children.length)));
            }
        } else {
            // Type 1 searches the splice folder; every other non-zero type searches the text
            // folder.
            File picture = newest(listJpegs(new File(type == 1 ? CachePaths.SPLICE_DIR : CachePaths.TEXT_DIR)));
            if (picture != null) files.add(picture);
        }
        for (ImageView piece : pieces) piece.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mPhotoView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // The views are switched before this return, so an empty result still shows the layout for
        // its type.
        if (files.isEmpty()) {
            ToastUtils.showShort("没有找到结果");
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<Bitmap>>() {
            @Override
            public List<Bitmap> doInBackground() {
                List<Bitmap> bitmaps = new ArrayList<>();
                // One bitmap per file, in list order, so index i matches pieces[i].
                for (File file : files) bitmaps.add(BitmapLoader.loadScaledBitmap(file.getAbsolutePath()));
                return bitmaps;
            }

            @Override
            public void onSuccess(List<Bitmap> bitmaps) {
                if (isFinishing() || isDestroyed()) return;
                if (type == 0) {
                    // The list holds at most nine bitmaps, because files was cut to nine.
                    for (int i = 0; i < bitmaps.size(); i++) pieces[i].setImageBitmap(bitmaps.get(i));
                } else {
                    // Types 1 and 2 put exactly one file in the list, so index 0 is the only
                    // entry.
                    mPhotoView.setImageBitmap(bitmaps.get(0));
                }
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            if (files.isEmpty()) {
                ToastUtils.showShort("没有可分享的图片");
                return;
            }
            ShareHelper.ShareBuilder builder = new ShareHelper.ShareBuilder(this).setType("image/*");
            for (File file : files) builder.addStream(FileUriHelper.getUri(this, "image/*", file));
            builder.setChooser().build().share();
        }
    }

    /**
     * The last modified of the files, the later name on a tie; null if none.
     */
    private static File newest(File[] candidates) {
        File newest = null;
        if (candidates == null) return null;
        for (File file : candidates) {
            // Example: a.jpg and b.jpg modified at the same moment give b.jpg, because the later
            // name breaks the tie, so the result does not depend on listing order.
            if (newest == null || file.lastModified() > newest.lastModified()
                    || (file.lastModified() == newest.lastModified() && file.getName().compareTo(newest.getName()) > 0)) {
                newest = file;
            }
        }
        return newest;
    }

    private static File[] listJpegs(File dir) {
        ArrayList<File> found = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Recurses into every subfolder, so a JPEG at any depth counts.
                    found.addAll(Arrays.asList(listJpegs(child)));
                } else if (child.getName().toLowerCase().endsWith(".jpg")) {
                    found.add(child);
                }
            }
        }
        return found.toArray(new File[0]);
    }
}
