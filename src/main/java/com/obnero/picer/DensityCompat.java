/*
 * Writes one xdpi value into several places: a Resources object's DisplayMetrics, the
 * application's DisplayMetrics, and DisplayMetrics found in the Resources' fields by reflection
 * over its class chain. The runnable from createReapplyRunnable reads the system Resources' own
 * xdpi and pushes it to those places. The first scan records in a static list each field that held
 * a non-null DisplayMetrics. Later calls only revisit the recorded fields.
 */
package com.obnero.picer;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DPI 补偿
 */
public final class DensityCompat {


    /**
     * 将目标独立DPI应用到系统内部
     *
     * @param resources              目标Resources
     * @param standardXdpi 系统内部标准DPI
     */
    private static void applyXdpi(@NonNull Resources resources, float standardXdpi) {
        resources.getDisplayMetrics().xdpi = standardXdpi;
        // The Resources from AppContext is updated along with the given one.
        Resources appResources = AppContext.getContext().getResources();
        appResources.getDisplayMetrics().xdpi = standardXdpi;
        scanResourceFields(resources, standardXdpi);
    }

    static Runnable createReapplyRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                reapplySystemXdpi();
            }
        };
    }

    private static void reapplySystemXdpi() {
        Resources resources = Resources.getSystem();
        // The target is the system's current xdpi, so each run writes that same value back into
        // the system metrics, the app metrics and the cached fields.
        applyXdpi(resources, resources.getDisplayMetrics().xdpi);
    }

    /**
     * Filled on the first scan and never cleared. Later calls, for any Resources, reuse the fields
     * found on the first one's class chain.
     */
    private static List<Field> cachedFields;

    /**
     * 查找实例属性类型为DisplayMetrics，并修改xdpi值
     *
     * @param resources 系统内部Resources实例
     */
    private static void scanResourceFields(Resources resources, float standardXdpi) {
        if (cachedFields == null) {
            cachedFields = new ArrayList<>();

            Class clazz = resources.getClass();
            Field[] fields = clazz.getDeclaredFields();

            // The walk also stops at the first class in the chain that declares no fields.
            while (fields != null && fields.length > 0) {
                for (Field f : fields) {
                    // Any field whose declared type can hold a DisplayMetrics matches, including
                    // fields typed as a supertype such as Object. A value of another type fails
                    // the cast inside the try and is skipped.
                    if (f.getType().isAssignableFrom(DisplayMetrics.class)) {
                        f.setAccessible(true);
                        DisplayMetrics dm = null;
                        try {
                            dm = (DisplayMetrics) f.get(resources);
                        } catch (Exception e) {
                            // 读取失败时视为null
                        }
                        if (dm != null) {
                            cachedFields.add(f);//缓存
                            dm.xdpi = standardXdpi;
                        }
                    }
                }

                // Moves up to the superclass so that fields declared by parent classes are covered
                // too. The scan returns once the chain runs out after Object.
                clazz = clazz.getSuperclass();//查找父类
                if (clazz == null) {
                    return;
                }
                fields = clazz.getDeclaredFields();
            }
        } else {
            applyToCachedFields(resources, standardXdpi);
        }
    }

    private static void applyToCachedFields(Resources resources, float standardXdpi) {
        //如果已经缓存过，直接使用缓存
        for (Field f : cachedFields) {
            try {
                // If a Resources object does not have this field, f.get throws, and the exception
                // is only printed.
                DisplayMetrics dm = (DisplayMetrics) f.get(resources);
                if (dm != null) {//再次判空
                    dm.xdpi = standardXdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
