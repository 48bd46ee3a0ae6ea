/*
 * Base for the splice fragments hosted by SpliceActivity: each subclass supplies its splice view,
 * image paths, bitmap replacement, reset and apply steps, and reads the host's shared bitmap list
 * through getBitmaps.
 */
package com.obnero.picer.ui.home.splic;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obnero.picer.base.BaseFragment;
import com.obnero.picer.bean.FileEntity;

import java.util.ArrayList;

public abstract class BaseSpliceFragment extends BaseFragment {

    protected ArrayList<FileEntity> files;
    public abstract View getSpliceView();
    public abstract ArrayList<String> getPaths();
    /** 替换成新图片 */
    protected abstract void setBitmap(Bitmap bitmap);
    protected abstract void setBitmaps(ArrayList<Bitmap> bitmaps);
    protected abstract void reset();
    public abstract void apply();

    public BaseSpliceFragment(int layoutId) {
        super(layoutId);
    }

    /** 包含原始图片 */
    protected ArrayList<Bitmap> getBitmaps() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SpliceActivity) {
            return ((SpliceActivity) activity).getBitmaps();
        }
        return new ArrayList<>();
    }
}
