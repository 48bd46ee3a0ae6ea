/*
 * Fills a three-column grid with home menu entries, each showing a title and an image resource.
 * Each row's height is half the size given to the constructor, and the width is left to the row
 * layout. This class adds no click handling and no item decoration.
 */
package com.obnero.picer.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRecyclerViewManager;
import com.obnero.picer.HomeMenuItem;

import java.util.ArrayList;

public class HomeMenuDelegate extends BaseRecyclerViewManager<HomeMenuItem> {

    /**
     * Size supplied by the caller, and only half of it is used, as the row height.
     */
    private final int itemSize;

    public HomeMenuDelegate(View view, int size){
        super(view);
        this.itemSize = size;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<HomeMenuItem, BaseViewHolder>(R.layout.item_home_menu, new ArrayList<>()) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, HomeMenuItem item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, HomeMenuItem entity) {
                //设置文字
                helper.setText(R.id.text_view, entity.getTitle());
                //设置图片
                helper.setImageResource(R.id.image_view,entity.getImageResource());
                //设置高度为尺寸的一半
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                // Integer division drops the remainder, so a size of 301 gives rows 150 px high.
                params.height= itemSize / 2;
                helper.itemView.setLayoutParams(params);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

}
