/*
 * Shows a horizontal strip of shape choices, where each Integer is a drawable resource id and 0
 * means no shape. selectedShapes holds the chosen entries, and each bind shows a check on any item
 * found in it. A tap on an unchosen shape makes it the only choice, passes its value to the
 * IntegerCallback and rebinds every row. selectPosition adds a choice from code without calling
 * back or refreshing.
 */
package com.obnero.picer.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRecyclerViewManager;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.IntegerCallback;

import java.util.ArrayList;

public class SliceShapeDelegate extends BaseRecyclerViewManager<Integer> {
    private IntegerCallback listener;
    private ArrayList<Integer> selectedShapes;

    public SliceShapeDelegate(Activity activity, IntegerCallback listener) {
        super(activity);
        this.listener = listener;
        selectedShapes = new ArrayList<>();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_cut_shape, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, Integer entity) {
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                // Square rows one seventh of the screen width, so 1080 px gives 154 px.
                layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth() / 7;
                helper.itemView.setLayoutParams(layoutParams);
                // The value 0 is shown with the cut_shape_none image, and any other value is used
                // directly as the image resource.
                helper.setImageResource(R.id.iv_cover, entity == 0 ? R.mipmap.cut_shape_none : entity);
                helper.setVisible(R.id.check, selectedShapes.contains(entity));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the shape that is already chosen does nothing, so the callback
                        // does not fire twice for the same choice.
                        if (!selectedShapes.contains(entity)) {
                            selectedShapes.clear();
                            selectedShapes.add(entity);
                            if (listener != null)
                                listener.onResult(entity);
                            // A full refresh is needed because the old check mark sits on another
                            // row.
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        };
    }

    /**
     * Adds the item at the given position to the chosen list without clearing earlier entries,
     * notifying the listener or refreshing the views. A position at or past the end of the list is
     * ignored.
     */
    public void selectPosition(int position) {
        if (selectedShapes != null && getItems().size() > position) {
            selectedShapes.add(getItems().get(position));
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
