/*
 * Shows the chosen images spliced side by side in a SpliceHorizontalView and reports their file
 * paths. newInstance stores the file list, the generated binder fills mSpliceView, and
 * onViewCreated passes getBitmaps() to the view together with a measure callback that may change
 * the view's gravity. setBitmap and setBitmaps forward later images only while the view is bound,
 * so calls before binding or after unbinding do nothing; reset and apply have no effect here.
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
import com.obnero.picer.widget.splice.SpliceHorizontalView;

import java.util.ArrayList;

public class SpliceHorizontalFragment extends BaseSpliceFragment {
    @BindView(R.id.spliceView)
    SpliceHorizontalView mSpliceView;

    /**
     * Files given to newInstance; only getPaths reads them, and they stay null for a fragment made
     * with the plain constructor.
     */
    private ArrayList<FileEntity> fileList;

    public SpliceHorizontalFragment() {
        super(R.layout.fragment_splice_horizontal);
    }


    public static SpliceHorizontalFragment newInstance(ArrayList<FileEntity> files) {
        SpliceHorizontalFragment fragment = new SpliceHorizontalFragment();
        fragment.fileList = files;
        return fragment;
    }

    @Override
    public void onViewCreated(View root) {
        spliceBitmaps(getBitmaps());
    }

    /**
     * Each call hands the whole list to the view and installs a fresh callback; the narrower flag
     * is ignored.
     */
    private void spliceBitmaps(ArrayList<Bitmap> bitmaps) {
        mSpliceView.setBitmaps(bitmaps, new MeasureListener() {
            @Override
            public void onMeasure(boolean narrower, boolean shorter) {
                // Only when the spliced row is shorter than the space allowed is it centred
                // vertically. The cast requires a FrameLayout parent.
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
        // mSpliceView is null until binding and again after unbind, so this skips the update then.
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
        // A null or empty list gives an empty list, never null; otherwise there is one path per
        // file in list order, duplicates kept.
        if (fileList == null || fileList.size() == 0) return paths;
        for (FileEntity file : fileList) {
            paths.add(file.getFullPath());
        }
        return paths;
    }
}
