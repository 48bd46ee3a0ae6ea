package com.obnero.picer;

import android.app.AlertDialog;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Explains why permissions are needed, then asks the system for them. The listener hears only
 * when all of them are granted.
 */
public class PermissionRequester {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface PermissionListener {
        void onGranted(List<String> grantedList);
    }

    public static void request(FragmentActivity activity, String title, String message, String[] permissions, PermissionListener listener) {
        request(activity, title, message, null, null, permissions, listener);
    }

    /**
     * ok and cancel are the dialog's button texts; null gives "确定" and "取消". Cancel asks nothing.
     */
    public static void request(FragmentActivity activity, String title, String message, String ok, String cancel, String[] permissions, PermissionListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(StringUtils.valueOrDefault(cancel, "取消"), null)
                .setPositiveButton(StringUtils.valueOrDefault(ok, "确定"), (dialog, which) -> askSystem(activity, permissions, listener))
                .show();
    }

    /**
     * The system request; its answer comes back through the activity's result registry.
     */
    @SuppressWarnings("unchecked")
    private static void askSystem(FragmentActivity activity, String[] permissions, PermissionListener listener) {
        if (activity.isFinishing()) return;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PermissionRequester#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) granted.add(permission);
                    }
                    if (granted.size() == permissions.length && listener != null) {
                        listener.onGranted(granted);
                    }
                });
        launcher[0].launch(permissions);
    }
}
