/*
 * Shows a horizontal row of font names, each drawn in its own typeface, and reports taps by
 * position. Binding hides the colour view, sets the name as the text and fetches a Typeface for
 * that name from the FontManager singleton using the delegate's context. It then sizes the cell to
 * itemHeight tall and either a fixed width or the width of its content. A tap finds the item's
 * current index in the adapter data and forwards it unless it is the first or last entry.
 */
package com.obnero.picer.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.FontManager;
import com.obnero.picer.OnChildItemClickListener;
import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.StyleItem;
import com.obnero.picer.base.BaseRecyclerViewManager;

import java.util.ArrayList;

public class AddTextFontDelegate extends BaseRecyclerViewManager {

    private final int itemHeight;
    private final OnChildItemClickListener childClickListener;

    public AddTextFontDelegate(Context context, RecyclerView recyclerView, OnChildItemClickListener listener) {
        super(context, recyclerView);
        // An eighth of the screen width, fixed at construction, so on a 1080 px screen each row is
        // 135 px tall.
        this.itemHeight = ScreenUtils.getScreenWidth() / 8;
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
                holder.setVisible(R.id.text_view, true);
                holder.setVisible(R.id.view_color, false);
                TextView textView = holder.getView(R.id.text_view);
                textView.setText(item.getFontName());
                // The typeface is requested on every bind, keyed by the same font name that is
                // shown as the text.
                textView.setTypeface(FontManager.getInstance().getTypeface(AddTextFontDelegate.this.context, item.getFontName()));
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // An empty font name gets a fixed width of three eighths of the screen, e.g. 1080
                // / 8 * 3 = 405 px. Integer division runs first, so the width can land a few
                // pixels under an exact 3/8. Named entries size to their text.
                params.width = TextUtils.isEmpty(item.getFontName()) ? ScreenUtils.getScreenWidth() / 8 * 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = itemHeight;
                holder.itemView.setLayoutParams(params);
                holder.itemView.setOnClickListener(v -> {
                    // Resolved at tap time with indexOf, which finds the first equal item, so
                    // duplicates report the earlier position.
                    int itemPosition = getData().indexOf(item);
                    // Only positions 1 to size - 2 are forwarded. With 10 items, taps on 1 to 8
                    // reach the listener while 0 and 9 are ignored, and with two or fewer items
                    // nothing passes.
                    if (itemPosition < 1 || itemPosition > getData().size() - 2) {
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
