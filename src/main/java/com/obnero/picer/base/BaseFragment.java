/*
 * Base fragment that inflates a fixed layout, binds its views with ButterKnife and offers a second
 * onViewCreated(View) hook to subclasses. The lifecycle runs in this order: onCreateView inflates
 * without attaching, the framework's onViewCreated binds the views and calls the hook, and
 * onDestroyView dismisses the loading dialog and releases the binding. It also provides a loading
 * dialog created on first use, bar colouring, a view for empty lists and a helper that runs a
 * callback once permissions are granted, all working through the host activity.
 */
package com.obnero.picer.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnero.picer.LoadingDialog;
import com.obnero.picer.PermissionGrantedCallback;
import com.obnero.picer.PermissionRequester;
import com.obnero.picer.PermissionUtils;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout given to the constructor, binds it with ButterKnife and then calls
 * {@link #onViewCreated(View)}.
 */
public abstract class BaseFragment extends Fragment {
    private final int layoutId;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hook, so bound fields are already set when onViewCreated(View)
        // runs.
        unbinder = ButterKnife.bind(this, view);
        onViewCreated(view);
    }

    /**
     * Hook: the views are bound.
     */
    public void onViewCreated(View root) {
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away, so a dialog shown for this view does not stay on
        // screen after it.
        hideLoading();
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields; setting the unbinder to null keeps a later
            // call from unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showLoading() {
        // Does nothing while detached; otherwise the dialog is created once and reused afterwards.
        if (getActivity() == null) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(requireActivity());
        // setStyle(0) is called only while the dialog is not showing, so repeated calls leave a
        // visible dialog alone.
        if (!loadingDialog.isShowing()) loadingDialog.setStyle(0);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Status bar and navigation bar colours, both colour resources.
     */
    public void setBarColors(int statusBarColorRes, int navigationBarColorRes) {
        // Returns quietly while detached, because requireActivity would throw.
        if (getActivity() == null) return;
        Window window = requireActivity().getWindow();
        // Both arguments are colour resource ids, resolved to colour values here.
        window.setStatusBarColor(ContextCompat.getColor(requireContext(), statusBarColorRes));
        window.setNavigationBarColor(ContextCompat.getColor(requireContext(), navigationBarColorRes));
    }

    /**
     * The view a list shows when it has no items.
     */
    public View createEmptyView(int colorRes) {
        TextView emptyView = new TextView(requireContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        // The text is fixed; only the background colour varies between callers.
        emptyView.setText("暂无图片");
        emptyView.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes));
        return emptyView;
    }

    /**
     * Runs the callback at once when every permission is granted; otherwise asks for them and runs
     * it once they all are.
     */
    public void withPermissions(PermissionGrantedCallback callback, String[] permissions) {
        // When every permission is already granted, the callback runs at once, on the calling
        // thread, with no dialog.
        if (PermissionUtils.hasPermissions(requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        // The callback runs only from onGranted; a refusal calls nothing back.
        PermissionRequester.request(requireActivity(), "温馨提示", "使用该功能需要您授权相关权限！", permissions, new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted(List<String> grantedList) {
                callback.onGranted();
            }
        });
    }
}
