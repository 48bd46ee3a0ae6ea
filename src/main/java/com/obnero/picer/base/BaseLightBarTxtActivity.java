/*
 * Base activity whose onCreate runs in a fixed order: window setup, content view, ButterKnife
 * binding, initView, then initData unless the activity is finishing. Subclasses override
 * setupWindow to change the bar style and the two hooks to fill the screen. A shared loading
 * dialog is created on demand and dismissed in onDestroy.
 */
package com.obnero.picer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.obnero.picer.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with a light status bar and dark status bar text. Sets the layout given to the
 * constructor, binds it with ButterKnife, then calls {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseLightBarTxtActivity extends BaseAppCompatActivity {
    private final int layoutId;
    /**
     * Set to this in onCreate; it is null before then.
     */
    protected Context context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public BaseLightBarTxtActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Runs before setContentView, so an override sees no inflated views yet.
        setupWindow();
        setContentView(layoutId);
        unbinder = ButterKnife.bind(this);
        initView();
        // A screen that finished itself in initView does not load its data.
        if (!isFinishing()) initData();
    }

    /**
     * Dark status bar text on a light bar.
     */
    protected void setupWindow() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Hook: the views are bound.
     */
    public void initView() {
    }

    /**
     * Hook: runs after {@link #initView()}.
     */
    public void initData() {
    }

    public void showLoading() {
        // A finishing activity gets no dialog, so nothing is shown over a window that is closing.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) loadingDialog.setStyle(0);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding clears the bound view fields; setting the unbinder to null guards against
            // unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
