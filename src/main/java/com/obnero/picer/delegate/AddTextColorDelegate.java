/*
 * Shows a horizontal row of round colour swatches and reports taps on them by position. Each cell
 * hides the text view and shows the CircleView painted with the item's colour, sized to a square
 * of itemSize. A tap looks up the item's index in the adapter data and passes it to the listener,
 * unless the index falls in the first four or last four positions.
 */
package com.obnero.picer.delegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.OnChildItemClickListener;
import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.StyleItem;
import com.obnero.picer.base.BaseRecyclerViewManager;
import com.obnero.picer.widget.CircleView;

import java.util.ArrayList;

public class AddTextColorDelegate extends BaseRecyclerViewManager {

    private final int itemSize;
    private final OnChildItemClickListener childClickListener;

    public AddTextColorDelegate(Context context, RecyclerView recyclerView, OnChildItemClickListener listener) {
        super(context, recyclerView);
        // Computed once, when the delegate is built, as a ninth of the screen width, e.g. 1080 / 9
        // = 120 px per side.
        this.itemSize = ScreenUtils.getScreenWidth() / 9;
        this.childClickListener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StyleItem, BaseViewHolder>(R.layout.item_add_text_operate_child, new ArrayList<>()) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, StyleItem item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final StyleItem item) {
                holder.setVisible(R.id.text_view, false);
                holder.setVisible(R.id.view_color, true);
                CircleView circleView = holder.getView(R.id.view_color);
                circleView.setPaintColor(item.getColor());
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                holder.itemView.setLayoutParams(params);
                holder.itemView.setOnClickListener(v -> {
                    // Looked up at tap time rather than bind time, so the index reflects the data
                    // as it is when tapped.
                    int itemPosition = getData().indexOf(item);
                    // With 20 items, size - 5 is 15, so only positions 4 to 15 reach the listener
                    // and taps on 0 to 3 or 16 to 19 do nothing. With eight or fewer items no tap
                    // gets through.
                    if (itemPosition < 4 || itemPosition > getData().size() - 5) {
                        return;
                    }
                    if (childClickListener != null) {
                        childClickListener.onItemClick(itemPosition);
                    }
                });

            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
