/*
 * Grid splicing on top of BaseSpliceFragment. The number of picked files decides which layouts
 * PuzzleItem.getItems offers; the first layout is shown, and the list below the view switches
 * between them. Tapping a piece starts the picker for one replacement picture. The activity
 * receives that result and calls setBitmap, which relies on replaceIndex having been set by
 * choosePicture. Saving reads straight from the view returned by getSpliceView, which is why apply
 * is empty.
 */
package com.obnero.picer.ui.home.splic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obnero.picer.PuzzleItem;
import com.obnero.picer.R;
import com.obnero.picer.TemplateItem;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.delegate.SpliceGridLayoutsDelegate;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;
import com.obnero.picer.widget.puzzlayout.SquarePuzzleView;

import java.util.ArrayList;

/**
 * 网格拼接: 图片按所选布局放进正方形的格子, 拖动内线调整格子, 点击格子换图.
 */
public class SpliceGridFragment extends BaseSpliceFragment {

    /** SpliceActivity.onActivityResult 中替换单张图片的请求码 */
    static final int REQUEST_REPLACE = 1;

    @BindView(R.id.spliceView)
    SquarePuzzleView mSpliceView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ArrayList<PuzzleItem> puzzleItems = new ArrayList<>();
    private SpliceGridLayoutsDelegate layoutsDelegate;
    /** 正在换图的格子 */
    private int replaceIndex;

    public SpliceGridFragment() {
        super(R.layout.fragment_splice_grid);
    }

    public static SpliceGridFragment newInstance(ArrayList<FileEntity> files) {
        SpliceGridFragment fragment = new SpliceGridFragment();
        // files is inherited from BaseSpliceFragment and may stay null; onViewCreated and getPaths
        // both allow for that.
        fragment.files = files;
        return fragment;
    }

    @Override
    public void onViewCreated(View root) {
        // A null file list asks for layouts for zero pictures. If that yields none, the view keeps
        // no layout and draws nothing.
        puzzleItems = PuzzleItem.getItems(files == null ? 0 : files.size());
        mSpliceView.setNeedDrawLine(true);
        mSpliceView.setNeedDrawOuterLine(false);
        mSpliceView.setTouchEnable(true);
        mSpliceView.setOnPieceClickListener(this::choosePicture);
        layoutsDelegate = new SpliceGridLayoutsDelegate(requireContext(), mRecyclerView, this::onGridSelected);
        layoutsDelegate.addItems(puzzleItems);
        if (!puzzleItems.isEmpty()) {
            mSpliceView.setPuzzleLayout(puzzleItems.get(0));
        }
        mSpliceView.setBitmaps(getBitmaps());
    }

    private void onGridSelected(int type, int layoutIndex) {
        for (PuzzleItem item : puzzleItems) {
            // A layout matches only when its index and its kind both agree: type 0 means a
            // TemplateItem, and any other type means a plain PuzzleItem. For example, type 0 with
            // layoutIndex 2 picks the TemplateItem whose index is 2. If nothing matches, the
            // current layout stays.
            if (item.getIndex() == layoutIndex && (item instanceof TemplateItem) == (type == 0)) {
                mSpliceView.setPuzzleLayout(item);
                return;
            }
        }
    }

    /** 打开选图页选一张, 结果由 SpliceActivity 收到后交给 setBitmap */
    private void choosePicture(int index) {
        // The index is kept here because the activity later calls setBitmap without passing an
        // index; a second tap before the result arrives replaces it.
        replaceIndex = index;
        Intent intent = new Intent(requireActivity(), ChoosePicActivity.class);
        intent.putExtra("maxChoose", 1);
        intent.putExtra("index", index);
        // The request is started on the activity, so this fragment's own onActivityResult is not
        // called. The "index" extra also comes back in the picker's result.
        requireActivity().startActivityForResult(intent, REQUEST_REPLACE);
    }

    @Override
    protected void setBitmap(Bitmap bitmap) {
        // The null check covers calls that arrive before the views are bound or after they have
        // been cleared.
        if (mSpliceView != null) {
            mSpliceView.setBitmap(replaceIndex, bitmap);
        }
    }

    @Override
    protected void setBitmaps(ArrayList<Bitmap> bitmaps) {
        if (mSpliceView != null) {
            mSpliceView.setBitmaps(bitmaps);
        }
    }

    /** 回到第一个布局 */
    @Override
    protected void reset() {
        if (mSpliceView == null || puzzleItems.isEmpty()) {
            return;
        }
        mSpliceView.setPuzzleLayout(puzzleItems.get(0));
        // The view and the layout list are reset together so that the highlighted entry matches
        // the layout shown.
        layoutsDelegate.setSelected(puzzleItems.get(0));
        mRecyclerView.scrollToPosition(0);
    }

    /** 网格直接保存 view 的内容, 无需准备 */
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
        // Without files this returns an empty list, never null.
        if (files == null) return paths;
        for (FileEntity file : files) {
            paths.add(file.getFullPath());
        }
        return paths;
    }
}
