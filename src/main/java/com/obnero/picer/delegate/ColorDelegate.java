/*
 * Shows a horizontal strip of colour swatches, each a CircleView painted with its ColorItem's
 * colour inside a square row one ninth of the screen wide. A tap reports the swatch's index in the
 * adapter data through OnChildItemClickListener. Taps on the first four and last four entries are
 * ignored, and there is no item decoration.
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
import com.obnero.picer.ColorItem;
import com.obnero.picer.OnChildItemClickListener;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.widget.CircleView;

import java.util.ArrayList;

public class ColorDelegate extends BaseRecyclerViewManager<ColorItem> {

    private final OnChildItemClickListener listener;
    private final int itemSize;

    public ColorDelegate(Context context, RecyclerView recyclerView, OnChildItemClickListener listener){
        super(context,recyclerView);
        this.listener = listener;
        // Computed once in the constructor, so a 1080 px wide screen gives 120 px square rows for
        // every bind.
        itemSize = ScreenUtils.getScreenWidth() / 9;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<ColorItem, BaseViewHolder>(R.layout.item_add_text_operate_child, new ArrayList<>()) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ColorItem item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, ColorItem entity) {
                // The row layout holds both a text view and a colour view, and only the colour
                // view is used here.
                helper.setVisible(R.id.text_view,false);
                helper.setVisible(R.id.view_color,true);
                CircleView circleView = helper.getView(R.id.view_color);
                circleView.setPaintColor(entity.getColor());
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                params.width = itemSize;
                params.height= itemSize;
                helper.itemView.setLayoutParams(params);
                helper.itemView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // indexOf matches by equals and returns the first match, so two equal
                        // ColorItems both report the first one's index.
                        int index = getData().indexOf(entity);
                        // With 20 items, size - 5 is 15, so indexes 0 to 3 and 16 to 19 return
                        // early and only 4 to 15 reach the listener.
                        if (index < 4 || index > getData().size() - 5){
                            return;
                        }
                        if (listener != null) {
                            listener.onItemClick(getData().indexOf(entity));
                        }
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

}
