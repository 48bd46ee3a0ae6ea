/*
 * Reads the phone's IMEI or, with isImei false, its MEID, choosing a method by SDK level. On Q and
 * later it queries nothing. On O and later it queries TelephonyManager per slot. From Lollipop up
 * to O it tries the radio system properties first and then TelephonyManager, and before Lollipop
 * it makes a single getDeviceId call. Wherever two slots give values, pickSmallerNonEmpty reduces
 * them to one, so the result does not depend on slot order. An empty string means no result.
 */
package com.obnero.picer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceIdUtils {

    /**
     * IMEI
     * International Mobile Equipment Identity
     * @return The IMEI if returned.
     */
    @RequiresPermission(value = Manifest.permission.READ_PHONE_STATE)
    public static String getImei() {
        return getDeviceId(true);
    }

    @SuppressLint("HardwareIds")
    @RequiresPermission(value = Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId(boolean isImei) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            return "";
        }
        TelephonyManager tm = getTelephonyManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isImei) {
                // Unlike the older branches, these per-slot values are not length-checked before
                // comparison.
                return pickSmallerNonEmpty(tm.getImei(0), tm.getImei(1));
            } else {
                return pickSmallerNonEmpty(tm.getMeid(0), tm.getMeid(1));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String deviceId = getSystemProperty(isImei ? "ril.gsm.imei" : "ril.cdma.meid");
            if (!TextUtils.isEmpty(deviceId)) {
                // split drops trailing empty strings, so "a," yields one element and returns "a";
                // three or more elements also return only the first.
                String[] deviceIds = deviceId.split(",");
                if (deviceIds.length == 2) {     //如果有两个卡槽
                    return pickSmallerNonEmpty(deviceIds[0], deviceIds[1]);
                } else {                         //如果只有一个卡槽，无论什么情况都使用第一个卡槽的deviceId
                    return deviceIds[0];
                }
            }

            //无法从系统属性中获取
            String deviceId0 = tm.getDeviceId();

            // Slot 1 is read through getDeviceId(int) by reflection; any reflective failure leaves
            // it empty, which pickSmallerNonEmpty then ignores.
            String deviceId1 = "";
            try {
                deviceId1 = (String) tm.getClass().getMethod("getDeviceId", int.class).invoke(tm, 1);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // IMEI values shorter than 15 characters, and MEID values not 14 characters long, are
            // blanked so they never win the comparison below.
            if (isImei) {
                if (deviceId0 != null && deviceId0.length() < 15) {
                    deviceId0 = "";
                }

                if (deviceId1 != null && deviceId1.length() < 15) {
                    deviceId1 = "";
                }
            } else {
                if (deviceId0 != null && deviceId0.length() != 14) {
                    deviceId0 = "";
                }

                if (deviceId1 != null && deviceId1.length() != 14) {
                    deviceId1 = "";
                }
            }

            return pickSmallerNonEmpty(deviceId0, deviceId1);
        }

        // Before Lollipop only the single getDeviceId value is checked, with the same length
        // rules: 15 or more for IMEI, exactly 14 for MEID.
        String deviceId0 = tm.getDeviceId();
        if (isImei) {
            if (deviceId0 != null && deviceId0.length() >= 15) {
                return deviceId0;
            }
        } else {
            if (deviceId0 != null && deviceId0.length() == 14) {
                return deviceId0;
            }
        }

        return "";
    }

    /**
     * Returns the lexicographically smaller of two non-empty strings, else the one non-empty
     * string, else empty. Comparison is by characters, not numbers: "123" beats "45" because '1'
     * sorts before '4'. Equal strings return the first.
     */
    private static String pickSmallerNonEmpty(String deviceId0, String deviceId1) {
        boolean isDeviceId0Empty = TextUtils.isEmpty(deviceId0);
        boolean isDeviceId1Empty = TextUtils.isEmpty(deviceId1);
        if (isDeviceId0Empty && isDeviceId1Empty) {
            return "";
        } else if (isDeviceId0Empty || isDeviceId1Empty) {
            return isDeviceId0Empty ? deviceId1 : deviceId0;
        }

        return deviceId0.compareTo(deviceId1) <= 0 ? deviceId0 : deviceId1;
    }

    /**
     * Calls android.os.SystemProperties.get(key, "") by reflection, passing the class as a
     * receiver, which a static method ignores. Any failure, including a missing class or method,
     * yields an empty string.
     */
    private static String getSystemProperty(String property) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", new Class[]{String.class, String.class});
            return (String) method.invoke(systemPropertiesClass, new Object[]{property, ""});
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
