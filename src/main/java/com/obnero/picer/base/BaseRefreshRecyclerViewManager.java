/*
 * Extends the list manager with a SmartRefreshLayout found by R.id.refreshLayout, exposing
 * pull-to-refresh and load-more controls.
 */
package com.obnero.picer.base;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnero.picer.ResultCallback;
import com.obnero.picer.R;

public abstract class BaseRefreshRecyclerViewManager<T> extends BaseRecyclerViewManager<T> {
    SmartRefreshLayout refreshLayout;

    /**
     * The base constructor runs first, so refreshLayout is still null while the adapter, layout
     * and decoration hooks execute; nothing in those hooks may touch it.
     */
    public BaseRefreshRecyclerViewManager(Activity activity) {
        super(activity);
        refreshLayout = activity.findViewById(R.id.refreshLayout);
    }

    public BaseRefreshRecyclerViewManager(View itemView) {
        super(itemView);
        refreshLayout = itemView.findViewById(R.id.refreshLayout);
    }

    public void setRefreshListener(ResultCallback listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }
}
