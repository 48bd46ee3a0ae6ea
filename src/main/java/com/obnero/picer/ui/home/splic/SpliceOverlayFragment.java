/*
 * Shows images layered by SpliceOverlayView with an overlap set from a percentage seek bar, and
 * reports their paths. onViewCreated first gives the view getBitmaps(), then configures the seek
 * bar and links it to the view, so the bar's value becomes the view's subtitle ratio. The files
 * live in the inherited files field, set by newInstance and read by getPaths. reset returns the
 * bar to its starting value, setBitmaps re-splices only while the view is bound, and setBitmap
 * ignores single images.
 */
package com.obnero.picer.ui.home.splic;

import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;

import com.obnero.picer.MeasureListener;
import com.obnero.picer.OnProgressChangeListener;
import com.obnero.picer.R;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.widget.SeekBarWithMark;
import com.obnero.picer.widget.splice.SpliceOverlayView;

import java.util.ArrayList;

public class SpliceOverlayFragment extends BaseSpliceFragment {


    @BindView(R.id.spliceView)
    SpliceOverlayView mSpliceView;
    @BindView(R.id.seekBar)
    SeekBarWithMark mSeekBar;

    public SpliceOverlayFragment() {
        super(R.layout.fragment_splice_overlay);
    }

    public static SpliceOverlayFragment newInstance(ArrayList<FileEntity> files) {
        SpliceOverlayFragment fragment = new SpliceOverlayFragment();
        // files is inherited rather than declared here, unlike the fileList field of the
        // horizontal and vertical fragments.
        fragment.files = files;
        return fragment;
    }

    @Override
    public void onViewCreated(View root) {

        spliceBitmaps(getBitmaps());
        // Label and "%" suffix present the value as a percentage overlap height; 20 is the same
        // starting value that reset restores.
        mSeekBar.setRightSuffixStr("%");
        mSeekBar.setLeftStr("重叠高度");
        mSeekBar.setProgress(20);
        mSeekBar.setMax(100);
        mSeekBar.setListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Maps the 0..100 range to 0..1, e.g. 20 becomes 0.2 and 55 becomes 0.55.
                mSpliceView.setSubTitleRatio(progress / 100f);
            }
        });
    }

    private void spliceBitmaps(ArrayList<Bitmap> bitmaps) {
        // The callback is empty, so measuring never changes this view's gravity, unlike the other
        // two splice fragments.
        mSpliceView.setBitmaps(bitmaps,new MeasureListener() {
            @Override
            public void onMeasure(boolean narrower, boolean shorter) {

            }
        });
    }

    @Override
    protected void reset() {
        // Back to the starting 20 %; the seek bar's listener re-lays the view.
        if (mSeekBar != null) {
            mSeekBar.setProgress(20);
        }
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {

    }

    @Override
    protected void setBitmaps(ArrayList<Bitmap> bitmaps) {
        // Null before binding and after unbind, so images arriving then are dropped.
        if (mSpliceView != null) {
            spliceBitmaps(bitmaps);
        }
    }

    @Override
    public void apply() {

    }

    @Override
    public View getSpliceView() {
        return mSpliceView;
    }

    @Override
    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // A null or empty list gives an empty list; otherwise one path per file in order.
        if (files == null || files.size() == 0) return paths;
        for (FileEntity file : files) {
            paths.add(file.getFullPath());
        }
        return paths;
    }
}
