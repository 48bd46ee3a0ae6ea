/*
 * Shows the chosen images spliced top to bottom in a SpliceVerticalView and reports their file
 * paths. newInstance keeps the file list, the generated binder fills mSpliceView, and
 * onViewCreated sends getBitmaps() to the view with a callback that centres it vertically when the
 * result is shorter than its space. Later images through setBitmap or setBitmaps reach the view
 * only while it is bound; reset and apply do nothing.
 */
package com.obnero.picer.ui.home.splic;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obnero.picer.MeasureListener;
import com.obnero.picer.R;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.widget.splice.SpliceVerticalView;

import java.util.ArrayList;

public class SpliceVerticalFragment extends BaseSpliceFragment {
    @BindView(R.id.spliceView)
    SpliceVerticalView mSpliceView;
    /**
     * Read only by getPaths; null when the fragment was made without newInstance.
     */
    private ArrayList<FileEntity> fileList;

    public SpliceVerticalFragment() {
        super(R.layout.fragment_splice_vertical);
    }


    public static SpliceVerticalFragment newInstance(ArrayList<FileEntity> files) {
        SpliceVerticalFragment fragment = new SpliceVerticalFragment();
        fragment.fileList = files;
        return fragment;
    }

    @Override
    public void onViewCreated(View root) {
        spliceBitmaps(getBitmaps());
    }


    /**
     * Every call replaces the images and installs a new callback; the narrower flag is not used.
     */
    private void spliceBitmaps(ArrayList<Bitmap> bitmaps) {
        mSpliceView.setBitmaps(bitmaps, new MeasureListener() {
            @Override
            public void onMeasure(boolean narrower, boolean shorter) {
                // Gravity changes only when the column is shorter than the space. The cast
                // requires a FrameLayout parent.
                if (shorter) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSpliceView.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    mSpliceView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {
        // Skips the update before binding and after unbind, when mSpliceView is null.
        if (mSpliceView != null) {
            mSpliceView.setBitmap(bitmap);
        }
    }

    @Override
    protected void setBitmaps(ArrayList<Bitmap> bitmaps) {
        if (mSpliceView != null) {
            spliceBitmaps(bitmaps);
        }
    }

    @Override
    protected void reset() {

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
        // A null or empty list gives an empty list, never null; otherwise one path per file in
        // list order.
        if (fileList == null || fileList.size() == 0) return paths;
        for (FileEntity file : fileList) {
            paths.add(file.getFullPath());
        }
        return paths;
    }
}
