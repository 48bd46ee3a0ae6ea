/*
 * Hosts four splice fragments in one container and drives saving and single-image replacement for
 * them. initData reads the chosen files, builds the fragments and the mode selector, shows
 * position 0, then decodes the files on an IO thread into the shared bitmap list that fragments
 * read through getBitmaps. The confirm icon saves the shown fragment's result, and a replacement
 * result decodes one new image into the shown fragment and the shared lists. currentFragment and
 * currentIndex are set only by showFragment, and saving, loading and replacement all act on that
 * fragment.
 */
package com.obnero.picer.ui.home.splic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xvx.sdk.payment.utils.PayUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.delegate.SpliceOperateDelegate;
import com.obnero.picer.VipChecker;
import com.obnero.picer.StyleConfig;
import com.obnero.picer.ImageSaver;
import com.obnero.picer.ImageDecoder;
import com.obnero.picer.PurchaseDialog;
import com.obnero.picer.DialogCallback;
import com.obnero.picer.WatermarkSpliceExporter;
import com.obnero.picer.CachePaths;
import com.obnero.picer.ui.home.ResultActivity;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;
import com.obnero.picer.widget.TitleLayout;
import com.obnero.picer.widget.splice.SpliceView;

import java.io.File;
import java.util.ArrayList;

public class SpliceActivity extends BaseLightBarTxtActivity {

    @BindView(R.id.title_layout)
    TitleLayout mTitleLayout;
    @BindView(R.id.container)
    FrameLayout mContainer;

    // 原图片
    private ArrayList<Bitmap> bitmaps;
    // 原图片文件, 各模式共用这个列表 (会员保存按它读原图), 换图时一起替换
    private ArrayList<FileEntity> files;
    /**
     * A fragment's index in this list is its mode position, used both by showFragment and by the
     * selector items.
     */
    private ArrayList<BaseSpliceFragment> fragments = new ArrayList<>();
    private BaseSpliceFragment currentFragment;
    /** 当前显示fragment位置 */
    private int currentIndex = -1;

    private SpliceOperateDelegate operateDelegate;

    public SpliceActivity() {
        super(R.layout.activity_splice_pic);
    }

    /**
     * Starts the image picker rather than this activity, passing this class under "clazz" and a
     * limit of 9 under "maxChoose".
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChoosePicActivity.class);
        intent.putExtra("clazz", SpliceActivity.class);
        intent.putExtra("maxChoose", 9);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        bitmaps = new ArrayList<>();

        // Without a non-empty "data" list the activity closes at once, before any fragment or
        // delegate is created.
        ArrayList<FileEntity> data = getIntent().getParcelableArrayListExtra("data");
        if (data == null || data.size() == 0) {
            ToastUtils.showShort("初始化有误");
            finish();
            return;
        }

        files = data;
        mTitleLayout.setRightIcon(R.drawable.svg_confirm, this::onConfirmClick);
        // The delegate calls showFragment with a position when a selector item is picked.
        // showFragment then indexes the delegate's items by that same position, so the configured
        // items must line up with the four fragments below.
        operateDelegate = new SpliceOperateDelegate(this, this::showFragment);
        operateDelegate.addItems(StyleConfig.getInstance().getLayoutItems());

        // Every fragment gets the same list, and the order here fixes positions 0 to 3. Position 0
        // is the one save handles without the dialog.
        fragments.add(SpliceGridFragment.newInstance(data));
        fragments.add(SpliceHorizontalFragment.newInstance(data));
        fragments.add(SpliceVerticalFragment.newInstance(data));
        fragments.add(SpliceOverlayFragment.newInstance(data));
        showFragment(0);

        // Decoding starts after showFragment(0), so currentFragment is already set when the result
        // arrives.
        loadBitmaps(data);
    }

    private void onConfirmClick(View v) {
        save();
    }

    private void showFragment(int position) {
        // Positions past the last fragment are ignored.
        if (position >= fragments.size()) {
            return;
        }

        // Picking the mode already shown resets that fragment instead of running a transaction.
        if (currentIndex == position) {
            currentFragment.reset();
            return;
        }
        currentIndex = position;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden first so only the chosen one stays visible; fragments
        // never added are skipped.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }

        currentFragment = fragments.get(position);
        // A fragment is added to the container on its first visit and only shown afterwards, so
        // switching modes hides fragments instead of removing them.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.container, currentFragment, "tag" + position);
        }
        // Allowing state loss lets the switch commit even after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();

        operateDelegate.setSelectedItem(operateDelegate.getItems().get(position));
    }

    private void loadBitmaps(ArrayList<FileEntity> files) {
        showLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<Bitmap>>() {

            @Override
            public ArrayList<Bitmap> doInBackground() throws Throwable {
                return ImageDecoder.getInstance().decode(SpliceActivity.this, files);
            }

            @Override
            public void onSuccess(ArrayList<Bitmap> result) {
                hideLoading();

                // A null result only clears the loading indicator, and the shared list stays
                // empty.
                if (result == null) {
                    return;
                }
                // Only the shown fragment is handed the decoded images. The shared list is
                // refilled in place, so references already returned by getBitmaps see the new
                // contents.
                currentFragment.setBitmaps(result);
                bitmaps.clear();
                bitmaps.addAll(result);
            }
        });
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    private void save() {
        // Position 0 saves straight away. Other modes first show the purchase dialog: cancelling
        // still saves through the plain capture, while confirming requires VIP status and sends
        // non-members to the purchase screen without saving.
        if (currentIndex == 0) {
            saveImage(false);
        } else {
            new PurchaseDialog.Builder(this)
                    .setCallback(new DialogCallback() {
                        @Override
                        public void onCancel() {
                            saveImage(false);
                        }

                        @Override
                        public void onConfirm() {
                            if (!VipChecker.isVip()) {
                                PayUtils.gotoBuyViPUI(getActivity());
                                return;
                            }
                            saveImage(true);
                        }
                    }).build().show();
        }
    }

    private void saveImage(boolean watermark) {
        showLoading();
        // The free save's view is drawn here, on the main thread.
        final Bitmap capture = watermark || currentFragment == null ? null
                : ImageSaver.getInstance().captureView(currentFragment.getSpliceView());
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {
                // With no fragment shown the save reports false, which onSuccess turns into the
                // failure toast.
                if (currentFragment == null) {
                    return false;
                }

                currentFragment.apply();

                // This branch exports from the splice view and the fragment's image paths instead
                // of the captured bitmap.
                if (watermark) {
                    return WatermarkSpliceExporter.getInstance().export(
                            (SpliceView) currentFragment.getSpliceView(),
                            currentFragment.getPaths(), new File(CachePaths.SPLICE_DIR));
                }

                return ImageSaver.getInstance().save(capture, new File(CachePaths.SPLICE_DIR));
            }

            @Override
            public void onSuccess(Boolean result) {
                hideLoading();

                if (result) {
                    ResultActivity.start(SpliceActivity.this, 1);
                } else {
                    ToastUtils.showShort("拼接失败");
                }
            }

            // Any exception in the background work is handled like a false result, so the loading
            // indicator is still hidden.
            @Override
            public void onFail(Throwable t) {
                onSuccess(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Only a replacement result is handled. It must carry a non-empty "data" list, of
                // which just the first entry is used.
                case SpliceGridFragment.REQUEST_REPLACE:
                    if (data == null) {
                        return;
                    }

                    ArrayList<FileEntity> fileEntities = data.getParcelableArrayListExtra("data");
                    if (fileEntities == null || fileEntities.size() == 0) {
                        return;
                    }

                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                        @Override
                        public Bitmap doInBackground() throws Throwable {
                            return ImageDecoder.getInstance().decode(
                                    SpliceActivity.this, fileEntities.get(0));
                        }

                        @Override
                        public void onSuccess(Bitmap result) {
                            if (result == null) {
                                return;
                            }
                            currentFragment.setBitmap(result);
                            // The "index" extra selects the slot and defaults to 0. For example,
                            // index 2 with three loaded bitmaps replaces the third bitmap and
                            // file, while before loading finishes the list is empty and nothing is
                            // stored.
                            int position = data.getIntExtra("index", 0);
                            // An out-of-range index still updates the fragment but leaves the
                            // original lists unchanged.
                            if (bitmaps.size() > position) {
                                bitmaps.set(position, result);
                                files.set(position, fileEntities.get(0));
                            }
                        }
                    });
                    break;
            }
        }
    }
}
