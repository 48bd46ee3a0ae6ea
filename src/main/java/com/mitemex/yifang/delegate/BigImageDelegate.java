/*
 * Supplies BaseRecyclerViewManager with an adapter that shows a list of image URL strings and with
 * a horizontal linear layout. Each item is loaded by Glide into the row's image view. The image
 * list starts empty and is filled through the base class's addItems.
 */
package com.mitemex.yifang.delegate;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.base.BaseRecyclerViewManager;
import com.obnero.picer.GlideApp;
import com.obnero.picer.R;

import java.util.ArrayList;

public class BigImageDelegate extends BaseRecyclerViewManager {

    public BigImageDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list. Images arrive later through addItems.
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_text_operate, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindItem(helper, item);
            }

            protected void bindItem(@NonNull BaseViewHolder holder, String item) {
                // Shows the placeholder drawable while loading and the launcher-logo drawable if
                // loading fails. The context comes from the base class.
                GlideApp.with(context).load(item).placeholder(R.drawable.drawer_shadow).error(R.drawable.ic_launcher_logo).into((ImageView) holder.getView(R.id.image));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The false argument keeps the normal order, so the first item is at the left.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

}
