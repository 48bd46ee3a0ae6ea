/*
 * Shows an image with a draggable text overlay that the user restyles and then exports to a file.
 * initView sizes and loads the image, adds the overlay, wires the bottom menu, the three style
 * pickers and four sliders, then loads menu entries, fonts, fill colours and stroke colours on IO
 * threads. The bottom menu drives showToolPanel, which shows one tool group and applies a default
 * style the first time font, colour or stroke is opened. Pickers and sliders push their values
 * straight into the overlay view and also keep them in fields. Confirming opens a purchase dialog
 * whose choice decides how the result is saved.
 */
package com.obnero.picer.ui.home.addtext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.xvx.sdk.payment.utils.PayUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.delegate.AddTextBottomDelegate;
import com.obnero.picer.delegate.AddTextColorDelegate;
import com.obnero.picer.delegate.AddTextFontDelegate;
import com.obnero.picer.StyleItem;
import com.obnero.picer.FontManager;
import com.obnero.picer.VipChecker;
import com.obnero.picer.StyleConfig;
import com.obnero.picer.ImageSaver;
import com.obnero.picer.StatusBarUtils;
import com.obnero.picer.PurchaseDialog;
import com.obnero.picer.DialogCallback;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.CachePaths;
import com.obnero.picer.ImageComposer;
import com.obnero.picer.SizedImageLoader;
import com.obnero.picer.OnProgressChangeListener;
import com.obnero.picer.MenuItem;
import com.obnero.picer.ui.home.ResultActivity;
import com.obnero.picer.widget.CursorRecyclerView;
import com.obnero.picer.widget.DragZoomView;
import com.obnero.picer.widget.SeekBarWithMark;
import com.obnero.picer.widget.TitleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditTextActivity extends BaseLightBarTxtActivity {

    @BindView(R.id.title_layout)
    TitleLayout mTitleLayout;
    @BindView(R.id.image_view)
    PhotoView mImageView;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cursor_font)
    CursorRecyclerView mCursorFont;
    @BindView(R.id.cursor_color)
    CursorRecyclerView mCursorColor;
    @BindView(R.id.seekBar_alpha)
    SeekBarWithMark mSeekBarAlpha;
    @BindView(R.id.cursor_stroke_color)
    CursorRecyclerView mCursorStrokeColor;
    @BindView(R.id.seekBar_stroke)
    SeekBarWithMark mSeekBarStroke;
    @BindView(R.id.seekBar_shadow_fuzzy)
    SeekBarWithMark mSeekBarShadowFuzzy;
    @BindView(R.id.seekBar_shadow_alpha)
    SeekBarWithMark mSeekBarShadowAlpha;

    /**
     * Source of the background image and the input for the full-size composition path when saving.
     */
    private String imageUrl;
    /**
     * Height in pixels given to the image loader and reused by the composer, so the saved result
     * matches what was shown.
     */
    private int imageSize;
    /**
     * Initial overlay text, passed once to the overlay in addOverlay.
     */
    private String overlayText;

    private AddTextBottomDelegate bottomDelegate;
    private AddTextFontDelegate fontDelegate;
    private AddTextColorDelegate colorDelegate;
    private AddTextColorDelegate strokeColorDelegate;
    /**
     * Null until addOverlay runs; every slider and style method checks it before use.
     */
    private DragZoomView dragZoomView;

    /**
     * Slider values on the seek bars' 0 to 100 scale, kept here so a reopened panel shows the last
     * value instead of resetting.
     */
    private int strokeWidth = 20;
    private int textAlpha = 100;
    private int shadowBlur = 12;
    private int shadowAlpha = 70;
    /**
     * Each flag lets showToolPanel apply a default style only on the first opening of its panel.
     */
    private boolean fontFirstLoad = true;
    private boolean colorFirstLoad = true;
    private boolean strokeFirstLoad = true;

    /**
     * Last applied position per picker, -1 meaning none yet; a repeated position is ignored, so
     * picking the current item again does nothing.
     */
    private int lastFontIndex = -1;
    private int lastColorIndex = -1;
    private int lastStrokeColorIndex = -1;

    /**
     * The extra keys must match the ones initView reads; a missing extra yields null text or url.
     */
    public static void start(Context context, String text, String url) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The base class is handed the layout that supplies every bound view above.
     */
    public EditTextActivity() {
        super(R.layout.activity_pic_edit_text);
    }

    @Override
    public void initView() {
        // The title bar's right icon is the only entry to saving.
        mTitleLayout.setRightIcon(R.drawable.svg_confirm, this::onConfirmClick);

        imageUrl = getIntent().getStringExtra("url");
        int screenHeight = ScreenUtils.getScreenHeight();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        int titleHeight = mTitleLayout.getRealHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Space left under the status bar and title, minus one eighth of the screen width for the
        // bottom menu. For example 2340 - 80 - 150 - 1080/8 (135) = 1975 pixels.
        imageSize = screenHeight - statusBarHeight - titleHeight - (screenWidth / 8);
        // The image is loaded at full screen width and that height so it fits the area between
        // title and menu.
        SizedImageLoader.with(context).load(imageUrl).size(ScreenUtils.getScreenWidth(), imageSize).into(mImageView);

        // Each bottom menu tap calls showToolPanel with the item's type and whether it is now
        // selected.
        bottomDelegate = new AddTextBottomDelegate(this, mRecyclerView, this::showToolPanel);

        // Taps in the delegate's list apply the font and centre it in the cursor strip; the
        // cursor's own select callback applies it without re-centring.
        fontDelegate = new AddTextFontDelegate(this, mCursorFont.getRecyclerView(), this::onFontFromBottom);
        mCursorFont.setOnSelectListener(this::onFontFromCursor);

        colorDelegate = new AddTextColorDelegate(this, mCursorColor.getRecyclerView(), this::onColorFromBottom);
        mCursorColor.setOnSelectListener(this::onColorFromCursor);

        strokeColorDelegate = new AddTextColorDelegate(this, mCursorStrokeColor.getRecyclerView(), this::onStrokeColorFromBottom);
        mCursorStrokeColor.setOnSelectListener(this::onStrokeColorFromCursor);

        mSeekBarStroke.setMax(100);
        // Each slider stores its value and, if the overlay exists, pushes it straight to the
        // overlay.
        mSeekBarStroke.setListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                strokeWidth = progress;
                if (dragZoomView != null) {
                    dragZoomView.setStrokeWidth(progress);
                }
            }
        });
        mSeekBarAlpha.setMax(100);
        mSeekBarAlpha.setListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                textAlpha = progress;
                if (dragZoomView != null) {
                    dragZoomView.setTextAlpha(progress);
                }
            }
        });
        mSeekBarShadowFuzzy.setMax(100);
        mSeekBarShadowFuzzy.setListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                shadowBlur = progress;
                if (dragZoomView != null) {
                    dragZoomView.setShadowRadius(progress);
                }
            }
        });

        mSeekBarShadowAlpha.setMax(100);
        mSeekBarShadowAlpha.setListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                shadowAlpha = progress;
                if (dragZoomView != null) {
                    dragZoomView.setShadowAlpha(progress);
                }
            }
        });
        // The overlay is created before the style lists load, so it starts with its own default
        // look until a panel is opened.
        overlayText = getIntent().getStringExtra("text");
        addOverlay();

        // The four loads run in parallel on IO threads, and each result goes to its delegate in
        // onSuccess, so they may finish in any order.
        loadBottomItems();
        loadFonts();
        loadColors();
        loadStrokeColors();
    }

    private void onConfirmClick(View v) {
        checkVipAndSave();
    }

    private void onFontFromBottom(int position) {
        applyFont(position, true);
    }

    private void onFontFromCursor(int position) {
        applyFont(position, false);
    }

    private void onColorFromBottom(int position) {
        applyColor(position, true);
    }

    private void onColorFromCursor(int position) {
        applyColor(position, false);
    }

    private void onStrokeColorFromBottom(int position) {
        applyStrokeColor(position, true);
    }

    private void onStrokeColorFromCursor(int position) {
        applyStrokeColor(position, false);
    }

    private void addOverlay() {
        dragZoomView = new DragZoomView(this);
        dragZoomView.setText(overlayText);
        // The overlay's close control calls removeOverlay.
        dragZoomView.setOnCloseListener(this::removeOverlay);
        dragZoomView.setTransitionName("sharedView");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mContainer.addView(dragZoomView, params);
    }

    /**
     * Only detaches the view from the container.
     */
    private void removeOverlay() {
        mContainer.removeView(dragZoomView);
    }

    private void loadBottomItems() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<MenuItem>>() {
            @Nullable
            @Override
            public ArrayList<MenuItem> doInBackground() throws Throwable {
                return StyleConfig.getInstance().getEffectItems();
            }

            @Override
            public void onSuccess(@Nullable ArrayList<MenuItem> result) {
                bottomDelegate.addItems(result);
            }
        });
    }

    private void loadFonts() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<StyleItem>>() {
            @Nullable
            @Override
            public ArrayList<StyleItem> doInBackground() throws Throwable {
                return FontManager.getInstance().getFontItems(EditTextActivity.this);
            }

            @Override
            public void onSuccess(@Nullable ArrayList<StyleItem> fontItems) {
                // The old list is cleared first, so a repeated load replaces the entries instead
                // of adding to them.
                fontDelegate.clearData();
                // A font list with one entry or fewer leaves the picker empty.
                if (fontItems != null && fontItems.size() > 1) {
                    fontDelegate.addItems(fontItems);
                }
            }
        });
    }

    private void loadColors() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<StyleItem>>() {
            @Nullable
            @Override
            public ArrayList<StyleItem> doInBackground() throws Throwable {
                // Argument 1 selects the fill colour list; loadStrokeColors asks for 2 instead.
                return StyleConfig.getInstance().getColorItems(1);
            }

            @Override
            public void onSuccess(@Nullable ArrayList<StyleItem> colorItems) {
                colorDelegate.clearData();
                if (colorItems != null && colorItems.size() > 0) {
                    colorDelegate.addItems(colorItems);
                }
            }
        });
    }

    private void loadStrokeColors() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<StyleItem>>() {
            @Nullable
            @Override
            public ArrayList<StyleItem> doInBackground() throws Throwable {
                return StyleConfig.getInstance().getColorItems(2);
            }

            @Override
            public void onSuccess(@Nullable ArrayList<StyleItem> colorItems) {
                strokeColorDelegate.clearData();
                if (colorItems != null && colorItems.size() > 0) {
                    strokeColorDelegate.addItems(colorItems);
                }
            }
        });
    }

    /**
     * Type is the bottom menu entry: 0 font, 1 fill colour, 2 stroke, 3 text opacity, 4 shadow.
     * Every case hides the widgets of the other tools, and selected shows or hides this tool's own
     * widgets, so tapping a selected entry again closes its panel.
     */
    private void showToolPanel(int type, boolean selected) {
        switch (type) {
            case 0:
                mSeekBarAlpha.setVisibility(View.GONE);
                mSeekBarStroke.setVisibility(View.GONE);
                mSeekBarShadowFuzzy.setVisibility(View.GONE);
                mSeekBarShadowAlpha.setVisibility(View.GONE);
                mCursorStrokeColor.setVisibility(View.GONE);
                mCursorColor.setVisibility(View.GONE);
                mCursorFont.setVisibility(selected ? View.VISIBLE : View.GONE);
                // The first opening applies font position 1. If the font list has not loaded yet,
                // nothing is applied, but the flag is still cleared.
                if (fontFirstLoad) {
                    applyFont(1, true);
                    fontFirstLoad = false;
                }
                break;
            case 1:
                mSeekBarAlpha.setVisibility(View.GONE);
                mSeekBarStroke.setVisibility(View.GONE);
                mSeekBarShadowFuzzy.setVisibility(View.GONE);
                mSeekBarShadowAlpha.setVisibility(View.GONE);
                mCursorStrokeColor.setVisibility(View.GONE);
                mCursorColor.setVisibility(selected ? View.VISIBLE : View.GONE);
                mCursorFont.setVisibility(View.GONE);
                if (colorFirstLoad) {
                    // Default fill colour is list position 8 on the first opening.
                    applyColor(8, true);
                    colorFirstLoad = false;
                }
                break;
            case 2:
                mSeekBarAlpha.setVisibility(View.GONE);
                mSeekBarShadowFuzzy.setVisibility(View.GONE);
                mSeekBarShadowAlpha.setVisibility(View.GONE);

                mSeekBarStroke.setLeftStr("数量");
                // The label is set and the stored width restored before showing, because this
                // slider has no other setup.
                mSeekBarStroke.setProgress(strokeWidth);

                mSeekBarStroke.setVisibility(selected ? View.VISIBLE : View.GONE);
                mCursorStrokeColor.setVisibility(selected ? View.VISIBLE : View.GONE);
                mCursorColor.setVisibility(View.GONE);
                mCursorFont.setVisibility(View.GONE);
                if (strokeFirstLoad) {
                    // Default stroke colour is list position 4 on the first opening.
                    applyStrokeColor(4, true);
                    strokeFirstLoad = false;
                }
                break;
            case 3:
                mSeekBarStroke.setVisibility(View.GONE);
                mSeekBarShadowFuzzy.setVisibility(View.GONE);
                mSeekBarShadowAlpha.setVisibility(View.GONE);

                // Text opacity and the shadow tool have no first-open default; the stored slider
                // value is restored instead.
                mSeekBarAlpha.setLeftStr("不透明度");
                mSeekBarAlpha.setProgress(textAlpha);

                mSeekBarAlpha.setVisibility(selected ? View.VISIBLE : View.GONE);
                mCursorStrokeColor.setVisibility(View.GONE);
                mCursorColor.setVisibility(View.GONE);
                mCursorFont.setVisibility(View.GONE);
                break;
            case 4:
                // Both shadow sliders are relabelled and restored together, as they are shown and
                // hidden as a pair.
                mSeekBarShadowFuzzy.setLeftStr("模糊");
                mSeekBarShadowFuzzy.setProgress(shadowBlur);

                mSeekBarShadowAlpha.setLeftStr("不透明度");
                mSeekBarShadowAlpha.setProgress(shadowAlpha);

                mSeekBarAlpha.setVisibility(View.GONE);
                mSeekBarStroke.setVisibility(View.GONE);
                mSeekBarShadowFuzzy.setVisibility(selected ? View.VISIBLE : View.GONE);
                mSeekBarShadowAlpha.setVisibility(selected ? View.VISIBLE : View.GONE);
                mCursorStrokeColor.setVisibility(View.GONE);
                mCursorColor.setVisibility(View.GONE);
                mCursorFont.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Applies the font at a picker position to the overlay. The typeface is loaded from the item's
     * font path. needScroll is true for taps in the delegate's list and for first-open defaults,
     * which centre the item; cursor selections pass false.
     */
    private void applyFont(int position, boolean needScroll) {
        if (lastFontIndex == position) return;
        lastFontIndex = position;

        if (fontDelegate != null && dragZoomView != null) {
            List<StyleItem> list = fontDelegate.getItems();
            // A position past the loaded list applies nothing, for example position 1 while the
            // font list is still empty.
            if (list != null && list.size() > position) {
                StyleItem item = list.get(position);
                Typeface typeface = FontManager.getInstance().getTypeface(EditTextActivity.this, item.getFontPath());
                dragZoomView.setTypeface(typeface);
                if (needScroll) mCursorFont.centerItem(position);
            }
        }

    }

    /**
     * Same flow as applyFont but sets the overlay's fill colour from the item's colour.
     */
    private void applyColor(int position, boolean needScroll) {
        if (lastColorIndex == position) return;
        lastColorIndex = position;

        if (colorDelegate != null && dragZoomView != null) {
            List<StyleItem> list = colorDelegate.getItems();
            if (list != null && list.size() > position) {
                StyleItem item = list.get(position);
                dragZoomView.setTextColor(item.getColor());
                if (needScroll) mCursorColor.centerItem(position);
            }
        }
    }

    /**
     * Same flow again for the overlay's stroke colour, using the stroke colour list.
     */
    private void applyStrokeColor(int position, boolean needScroll) {
        if (lastStrokeColorIndex == position) return;
        lastStrokeColorIndex = position;

        if (strokeColorDelegate != null && dragZoomView != null) {
            List<StyleItem> list = strokeColorDelegate.getItems();
            if (list != null && list.size() > position) {
                StyleItem item = list.get(position);
                dragZoomView.setStrokeColor(item.getColor());
                if (needScroll) mCursorStrokeColor.centerItem(position);
            }
        }
    }

    /**
     * Cancelling saves a flat screenshot of the container. Confirming composes the full image only
     * for VIP users; for anyone else it opens the purchase screen and saves nothing.
     */
    private void checkVipAndSave() {
        PurchaseDialog dialog = new PurchaseDialog.Builder(EditTextActivity.this).setCallback(new DialogCallback() {
            @Override
            public void onCancel() {
                saveImage(false);
            }

            @Override
            public void onConfirm() {
                if (!VipChecker.isVip()) {
                    PayUtils.gotoBuyViPUI(getActivity());
                } else {
                    saveImage(true);
                }
            }
        }).build();
        dialog.show();
    }

    /**
     * composeImage true renders the image and overlay through the composer; false saves a capture
     * of what the container currently shows.
     */
    private void saveImage(final boolean composeImage) {
        showLoading();
        // The overlay hides its frame and the container is drawn here, on the main thread; only the
        // file is written in the background.
        if (!composeImage && dragZoomView != null) {
            dragZoomView.dismiss();
        }
        // The capture is only needed for the plain path; the composer reads the image view and
        // overlay itself, so null is passed through unused.
        final Bitmap capture = composeImage ? null : ImageSaver.getInstance().captureView(mContainer);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Nullable
            @Override
            public Boolean doInBackground() throws Throwable {
                if (composeImage) {
                    // Rendered at the same width and height the image was loaded with, into the
                    // text output folder.
                    return ImageComposer.getInstance().compose(imageUrl, mImageView, dragZoomView, ScreenUtils.getScreenWidth(), imageSize, new File(CachePaths.TEXT_DIR));
                } else {
                    return ImageSaver.getInstance().save(capture, new File(CachePaths.TEXT_DIR));
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Any exception in the background work is treated as a failed save, so loading is
                // hidden and the failure toast appears.
                onSuccess(false);
            }

            @Override
            public void onSuccess(@Nullable Boolean success) {
                hideLoading();
                if (success) {
                    // Result screen opened with mode 2.
                    ResultActivity.start(EditTextActivity.this, 2);
                } else {
                    ToastUtils.showShort("导出失败");
                }
            }
        });
    }

}
