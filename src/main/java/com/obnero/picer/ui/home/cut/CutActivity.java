/*
 * Lets the user lay a tinted shape over one chosen picture and save the result. start opens the
 * picker with a limit of one and this class as the target. initView reads the picked file from the
 * "data" extra, sizes the frame, and loads the image; it then loads colors and shapes on IO
 * threads. Color and shape choices update the overlay ImageView along with selectedColor and
 * shapeRes. Confirming opens a purchase dialog: cancelling saves a screenshot of the frame, while
 * a VIP confirm renders a full export from the file, scale, display rect, shape and color.
 */
package com.obnero.picer.ui.home.cut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.xvx.sdk.payment.utils.PayUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.delegate.ColorDelegate;
import com.obnero.picer.delegate.SliceShapeDelegate;
import com.obnero.picer.VipChecker;
import com.obnero.picer.StyleConfig;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.ImageSaver;
import com.obnero.picer.ColorPalette;
import com.obnero.picer.ColorItem;
import com.obnero.picer.PurchaseDialog;
import com.obnero.picer.ImageTransformOption;
import com.obnero.picer.DialogCallback;
import com.obnero.picer.ImageExporter;
import com.obnero.picer.GlideApp;
import com.obnero.picer.IntegerCallback;
import com.obnero.picer.ui.home.ResultActivity;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;
import com.obnero.picer.widget.CursorRecyclerView;
import com.obnero.picer.widget.TitleLayout;
import com.obnero.picer.widget.WellsGridView;

import java.util.ArrayList;
import java.util.List;

public class CutActivity extends BaseLightBarTxtActivity {
    @BindView(R.id.cursor_color)
    CursorRecyclerView mCursorColor;
    @BindView(R.id.image_line)
    WellsGridView mImageLine;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.image_shape)
    ImageView mIvShape;
    @BindView(R.id.image_view)
    PhotoView mImageView;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.title_layout)
    TitleLayout mTitleLayout;

    private ColorDelegate colorDelegate;

    private SliceShapeDelegate sliceDelegate;
    private String filePath;

    // shaperes
    private int shapeRes;

    private ColorItem selectedColor;
    /**
     * Starts at 0, and setColorIndex updates it before its range checks.
     */
    private int currentIndex;
    /**
     * Only assigned here, so every picked color is rewritten fully opaque.
     */
    private int alpha = 255;

    public CutActivity() {
        super(R.layout.activity_cut_pic);
    }

    /**
     * Opens the picker, not this screen, passing this class and a limit of one picture.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChoosePicActivity.class);
        intent.putExtra("clazz", CutActivity.class);
        intent.putExtra("maxChoose", 1);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        mTitleLayout.setRightIcon(R.drawable.svg_confirm, this::onConfirmClick);

        ArrayList<FileEntity> list = getIntent().getParcelableArrayListExtra("data");
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("数据传递出错");
            finish();
            return;
        }

        // Only the first picked file is used.
        filePath = list.get(0).getFullPath();

        // The frame is a square as wide as the screen: the grid lines and the export assume it.
        ViewGroup.LayoutParams frameParams = mFl.getLayoutParams();
        frameParams.height = ScreenUtils.getScreenWidth();
        // With a weight of 0, a LinearLayout parent keeps the fixed height instead of stretching
        // the frame.
        if (frameParams instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams) frameParams).weight = 0;

        GlideApp.with(context).load(filePath)
                .error(R.drawable.svg_load_fail)
                .placeholder(R.drawable.svg_loading)
                .apply(ImageTransformOption.DEFAULT)
                .into(mImageView);

        mCursorColor.setOnSelectListener(this::onColorSelected);
        // 颜色代理
        colorDelegate = new ColorDelegate(this, mCursorColor.getRecyclerView(), this::onColorPicked);

        // The callback delivers a drawable resource id for the overlay.
        sliceDelegate = new SliceShapeDelegate(this, new IntegerCallback() {
            @Override
            public void onResult(Integer shapeRes) {
                setShape(shapeRes);
            }
        });

        // 初始化颜色
        loadColors();
        loadShapes();
    }

    private void onConfirmClick(View v) {
        checkVipAndCut();
    }

    private void onColorSelected(int index) {
        setColorIndex(index, false);
    }

    private void onColorPicked(int index) {
        setColorIndex(index, true);
    }

    private void setColorIndex(int index, boolean isItemClick) {
        // Repeated picks are ignored. Since currentIndex starts at 0, a first pick of index 0 also
        // returns here without tinting.
        if (currentIndex == index) return;
        currentIndex = index;
        if (colorDelegate == null) return;

        List<ColorItem> data = colorDelegate.getItems();
        // currentIndex already holds the new value even when the list is too short. That happens
        // when fewer than six colors load and index 5 is requested.
        if (data == null || data.size() <= index) return;

        selectedColor = data.get(index);
        if (selectedColor == null) return;

        // 获取当前色值
        int red = Color.red(selectedColor.getColor());
        int green = Color.green(selectedColor.getColor());
        int blue = Color.blue(selectedColor.getColor());

        // The item's color is overwritten in place with its alpha replaced; with alpha 255,
        // 0x80FF0000 becomes 0xFFFF0000.
        selectedColor.setColor(Color.argb(alpha, red, green, blue));
        mIvShape.setColorFilter(selectedColor.getColor());

        // Picks from the list pass true and recenter the cursor, while selections reported by the
        // cursor pass false and leave it where it is.
        if (isItemClick) {
            mCursorColor.centerItem(index);
        }
    }

    private void setShape(int imgRes) {
        shapeRes = imgRes;
        mIvShape.setVisibility(View.VISIBLE);
        mIvShape.setImageResource(imgRes);
    }

    private void loadColors() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<ColorItem>>() {
            @Override
            public ArrayList<ColorItem> doInBackground() throws Throwable {
                return loadItems();
            }

            @Override
            public void onSuccess(ArrayList<ColorItem> result) {
                applyColors(result);
            }

            public ArrayList<ColorItem> loadItems() {
                return StyleConfig.getInstance().getBorderColors();
            }

            public void applyColors(ArrayList<ColorItem> list) {
                colorDelegate.clearData();
                colorDelegate.addItems(list);
                // Starts on the sixth color and centers it.
                setColorIndex(5, true);
            }
        });
    }

    private void loadShapes() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<Integer>>() {
            @Override
            public ArrayList<Integer> doInBackground() throws Throwable {
                return loadItems();
            }

            @Override
            public void onSuccess(ArrayList<Integer> result) {
                applyShapes(result);
            }

            public ArrayList<Integer> loadItems() {
                return ColorPalette.getInstance().getColors();
            }

            // Expects at least one entry, because the first shape is shown and marked selected
            // right away.
            public void applyShapes(ArrayList<Integer> shapes) {
                sliceDelegate.clearData();
                sliceDelegate.addItems(shapes);
                setShape(shapes.get(0));
                sliceDelegate.selectPosition(0);
            }
        });
    }

    private void checkVipAndCut() {
        // Cancel saves the free screenshot. Confirm either opens the VIP purchase screen without
        // saving or, for a VIP, runs the full export.
        new PurchaseDialog.Builder(this).setCallback(new DialogCallback() {
            @Override
            public void onCancel() {
                cutImage(false);
            }

            @Override
            public void onConfirm() {
                if (!VipChecker.isVip()) {
                    // 跳转到VIP
                    PayUtils.gotoBuyViPUI(getActivity());
                } else {
                    cutImage(true);
                }
            }
        }).build().show();
    }

    private void cutImage(boolean export) {
        // The grid lines are hidden before the capture below so they stay out of it; onResume
        // shows them again.
        mImageLine.setVisibility(View.GONE);
        showLoading();
        // The free capture is drawn here, on the main thread.
        final Bitmap screenshot = export ? null : ImageSaver.getInstance().captureView(mFl);

        // On the export path no screenshot was taken, and the bitmap is rendered inside this task
        // instead.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                return cutInBackground();
            }

            @Override
            public void onSuccess(Boolean result) {
                onCutFinished(result);
            }

            @Override
            public void onFail(Throwable t) {
                // A thrown error is handled like a failed save, so the spinner is hidden either
                // way.
                onCutFinished(false);
            }

            public Boolean cutInBackground() {
                Bitmap bitmap;
                // The export is given the photo view's current scale and display rect together
                // with the chosen shape and color.
                if (export) {
                    // 收费线程
                    bitmap = ImageExporter.getInstance().export(CutActivity.this, filePath, mImageView.getScale(), mImageView.getDisplayRect(), shapeRes, selectedColor);
                } else {
                    // 免费截屏保存
                    bitmap = screenshot;
                }

                return ImageExporter.getInstance().save(bitmap);
            }

            public void onCutFinished(Boolean success) {
                hideLoading();
                if (success) {
                    ResultActivity.start(CutActivity.this, 0);

                } else {
                    ToastUtils.showShort("裁剪失败");
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back the grid hidden by cutImage, for example after returning from the result
        // screen.
        mImageLine.setVisibility(View.VISIBLE);
    }
}
