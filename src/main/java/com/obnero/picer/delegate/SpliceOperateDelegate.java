/*
 * Shows a horizontal strip of menu items and highlights the one last passed to setSelectedItem.
 * Each item is a quarter of the screen width wide and an eighth of it high. Selection lives in a
 * list that setSelectedItem empties and refills with one item before rebinding every row. Binding
 * checks whether an item is in that list to choose blue or the default colors. A tap reports the
 * item's position in the adapter data to the click listener.
 */
package com.obnero.picer.delegate;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.MenuItem;
import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.SpliceClickListener;
import com.obnero.picer.base.BaseRecyclerViewManager;

import java.util.ArrayList;

public class SpliceOperateDelegate extends BaseRecyclerViewManager {

    private final SpliceClickListener clickListener;
    /**
     * After setSelectedItem this holds exactly one item; contains compares with equals against
     * each bound MenuItem.
     */
    private final ArrayList<Object> selectedItems;

    public SpliceOperateDelegate(Activity context, SpliceClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_splice_operate, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, MenuItem item) {

                // The position is looked up by equals when the row is bound, so equal duplicates
                // all report the first match's index. The value stays fixed in the click lambda
                // until the row is bound again.
                int index = getData().indexOf(item);

                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                // Integer division: if getScreenWidth returns 1080, each item is 270 wide and 135
                // tall, so four items fill one screen width.
                params.width = ScreenUtils.getScreenWidth() / 4;
                params.height = ScreenUtils.getScreenWidth() / 8;
                helper.itemView.setLayoutParams(params);

                // 给itemView设置宽度、设置图片资源
                ImageView imageView = helper.getView(R.id.image_view);
                imageView.setImageResource(item.getIcon());

                // 设置icon标题
                helper.setText(R.id.text_view, item.getTitle());

                // A selected item gets blue text and a blue icon tint; otherwise it gets white
                // text and a grey-violet tint.
                boolean isSelected = selectedItems.contains(item);

                // 设置文本选中颜色
                helper.setTextColor(R.id.text_view, Color.parseColor(isSelected ? "#1874CD" : "#ffffff"));

                // 设置图片tint颜色
                imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(isSelected ? "#1874CD" : "#C0B3C1")));

                // Each bind replaces the previous listener, so a recycled view never keeps the
                // position of its earlier item.
                helper.itemView.setOnClickListener(view -> {
                    // 处理itemView的点击事件
                    dispatchItemClick(index, view);
                });

            }


            private void dispatchItemClick(int position, View view) {
                // With no listener, taps do nothing.
                if (clickListener != null) clickListener.onItemClick(position);
            }
        };
    }

    /**
     * Clearing before adding keeps a single highlight. The old highlighted row's position is not
     * tracked, so the whole data set is rebound.
     */
    public void setSelectedItem(Object item) {
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems.add(item);
        }
        getAdapter().notifyDataSetChanged();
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
