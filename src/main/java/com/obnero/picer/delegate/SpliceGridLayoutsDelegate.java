/*
 * Shows a horizontal strip of puzzle layout previews, each drawn by a SquarePuzzleView with inner
 * and outer lines and touch turned off. The selected list holds the chosen layout, and when
 * nothing is chosen, binding the item at index 0 chooses it. A tap replaces the choice, reports a
 * type and layout index through OnGridSelectListener, and rebinds all rows to move the check mark.
 * setSelected changes the choice from code without reporting it.
 */
package com.obnero.picer.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRecyclerViewManager;
import com.obnero.picer.PuzzleItem;
import com.obnero.picer.TemplateItem;
import com.obnero.picer.OnGridSelectListener;
import com.obnero.picer.PhotoItem;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.widget.puzzlayout.SquarePuzzleView;

import java.util.ArrayList;

public class SpliceGridLayoutsDelegate extends BaseRecyclerViewManager<PuzzleItem> {

    private OnGridSelectListener listener;
    /**
     * Holds at most one item: the default step adds only when it is empty, and both the tap and
     * setSelected clear before adding.
     */
    private final ArrayList<Object> selected;

    public SpliceGridLayoutsDelegate(Context context, RecyclerView recyclerView, OnGridSelectListener listener) {
        super(context, recyclerView);
        this.listener = listener;
        selected = new ArrayList<>();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<PuzzleItem, BaseViewHolder>(R.layout.item_splice_grid_layout, new ArrayList<>()) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, PuzzleItem item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PuzzleItem entity) {
                int index = getData().indexOf(entity);
                // The default choice happens when row 0 is bound, not when the data is set. The
                // listener is not told about this default choice.
                if (selected.size() == 0 && index == 0){
                    selected.add(entity);
                }
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // Square rows one eighth of the screen width, so 1080 px gives 135 px.
                layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth() / 8;
                helper.itemView.setLayoutParams(layoutParams);
                SquarePuzzleView squarePuzzleView = helper.getView(R.id.square);
                squarePuzzleView.setNeedDrawLine(true);
                squarePuzzleView.setNeedDrawOuterLine(true);
                // The preview only displays the layout, and choosing one is handled by the row's
                // own click listener below.
                squarePuzzleView.setTouchEnable(false);
                squarePuzzleView.setPuzzleLayout(entity);
                helper.setVisible(R.id.check, selected.contains(entity));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected.size() > 0){
                            selected.clear();
                        }
                        selected.add(entity);
                        if (listener != null) {
                            // A TemplateItem reports type 0 and a PhotoItem type 1, each with its
                            // own index. Any other PuzzleItem reports type 0 and index 0.
                            int type = 0;
                            int layoutIndex = 0;
                            if (entity instanceof TemplateItem) {
                                layoutIndex = entity.getIndex();
                            } else if (entity instanceof PhotoItem) {
                                type = 1;
                                layoutIndex = entity.getIndex();
                            }
                            listener.onGridSelected(type, layoutIndex);
                        }
                        // Rebinds every row so the check leaves the previous choice and shows on
                        // the tapped one.
                        notifyDataSetChanged();
                    }
                });
            }
        };
    }

    /** Marks the given layout as chosen without notifying the listener. */
    public void setSelected(PuzzleItem item) {
        selected.clear();
        selected.add(item);
        // Replaces any earlier choice, including the default item 0, and refreshes all rows so the
        // check mark follows.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
