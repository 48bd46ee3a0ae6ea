/*
 * Wires a RecyclerView to a BaseQuickAdapter built by a subclass, then gives callers a small list
 * API over that adapter. Each of the three constructors finds or takes the view, asks the subclass
 * hooks for the adapter, layout manager and divider in a fixed order, and attaches them. Later
 * calls such as addItems, clearData and setEmptyView all act on that one adapter and its backing
 * list. Subclasses must supply createAdapter and may override the layout and decoration hooks.
 */
package com.obnero.picer.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.DensityUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnero.picer.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public abstract class BaseRecyclerViewManager<T> extends RecyclerView.OnScrollListener {
    public Context context;
    BaseQuickAdapter<T, BaseViewHolder> adapter;
    RecyclerView recyclerView;

    /**
     * Looks the list up by R.id.recyclerView in the activity layout and uses the
     * slide-in-from-bottom item animation. Because the hooks run from this constructor, subclass
     * overrides execute before the subclass's own fields are initialized.
     */
    public BaseRecyclerViewManager(Activity activity) {
        recyclerView = activity.findViewById(R.id.recyclerView);
        context = activity;
        adapter = createAdapter();
        // Must follow createAdapter, since setAnimation dereferences adapter.
        setAnimation(BaseQuickAdapter.AnimationType.SlideInBottom);
        recyclerView.setLayoutManager(createLayoutManager());
        // The hook is called once to test for null and again for the decoration that is added; an
        // override returning null leaves the list without dividers.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        // Clearing the item animator stops RecyclerView's default change animations; the adapter's
        // own load animation set above still runs.
        recyclerView.setItemAnimator(null);
    }

    public BaseRecyclerViewManager(View itemView) {
        recyclerView = itemView.findViewById(R.id.recyclerView);
        context = itemView.getContext();
        adapter = createAdapter();
        setAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setLayoutManager(createLayoutManager());
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    public BaseRecyclerViewManager(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        adapter = createAdapter();
        setAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setLayoutManager(createLayoutManager());
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    protected void setAnimation(BaseQuickAdapter.AnimationType type) {
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(type);
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
       return new HorizontalDividerItemDecoration.Builder(context).size(DensityUtils.dp2px(0.5f)).color(Color.parseColor("#F1EFF1")).build();
    }

    public void addItems(List<T> items) {
        adapter.addData(items);
        // Forces a full rebind after appending the batch.
        adapter.notifyDataSetChanged();
    }

    public void addItem(T item) {
        adapter.addData(item);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public List<T> getItems() {
        return adapter.getData();
    }

    /**
     * Empties the adapter's own backing list in place, then redraws; a null list is left alone.
     */
    public void clearData() {
        List<T> list = getItems();
        if (null != list) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
      adapter.setEmptyView(emptyView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.i("recyclerView", "onScrollStateChanged");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.i("recyclerView", "onScrolled");
    }
}
