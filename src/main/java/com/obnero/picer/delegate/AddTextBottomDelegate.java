/*
 * Shows a horizontal strip of menu items, each with an icon, a title and a check mark, and keeps
 * at most one of them selected. The adapter binds every item to a cell sized from the screen
 * width. Each cell gets a click handler that toggles the item in selectedItems and tells the
 * listener the item's position and new state. After each tap the whole list is redrawn so the
 * check marks follow the selection.
 */
package com.obnero.picer.delegate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.MenuItem;
import com.obnero.picer.OnItemClickListener;
import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.base.BaseRecyclerViewManager;

import java.util.ArrayList;

public class AddTextBottomDelegate extends BaseRecyclerViewManager {

    /**
     * Holds zero or one item, because the click handler clears the list before adding, so a second
     * pick replaces the first.
     */
    private ArrayList<MenuItem> selectedItems;
    private OnItemClickListener itemClickListener;

    public AddTextBottomDelegate(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        super(context, recyclerView);
        this.itemClickListener = listener;
        selectedItems = new ArrayList<>();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_add_text_operate, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final MenuItem item) {
                // Taken once at bind time with indexOf, which matches by equals, so equal items
                // share the first matching index.
                final int position = getData().indexOf(item);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // Cells are a fifth of the screen wide and an eighth high, e.g. 216 by 135 px on a
                // 1080 px screen, so about five fit across.
                params.width = ScreenUtils.getScreenWidth() / 5;
                params.height = ScreenUtils.getScreenWidth() / 8;
                holder.itemView.setLayoutParams(params);
                ((ImageView) holder.getView(R.id.image_view)).setImageResource(item.getIcon());
                holder.setText(R.id.text_view, item.getTitle());
                holder.setVisible(R.id.check, selectedItems.contains(item));
                holder.itemView.setOnClickListener(v -> {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, false);
                        }
                    } else {
                        selectedItems.clear();
                        selectedItems.add(item);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, true);
                        }
                    }
                    // A full redraw is needed because selecting one item must also hide the check
                    // on the item it replaced.
                    notifyDataSetChanged();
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
