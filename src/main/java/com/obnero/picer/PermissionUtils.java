package com.obnero.picer;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission state and the app's version name.
 */
public class PermissionUtils {

    /**
     * True when every permission is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * hasPermissions on the application context; false for null.
     */
    public static boolean isAllGranted(String[] permissions) {
        return hasPermissions(App.getContext(), permissions);
    }

    public static boolean isGranted(String permission) {
        return hasPermissions(App.getContext(), new String[]{permission});
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
