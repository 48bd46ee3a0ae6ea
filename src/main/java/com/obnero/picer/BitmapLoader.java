/*
 * Decodes an image file into a bitmap scaled for the screen and kept under a memory cap. A
 * bounds-only decode first picks a starting sample size from the screen dimensions. Full decodes
 * then repeat with a growing sample size until the result's byte count fits, with an unsampled
 * decode as the last resort. The cap comes from the system's available memory, read through the
 * application context from App.
 */
package com.obnero.picer;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapLoader {
    /**
     * make sure free memory big enough.
     * Raises the sample size until the decoded bitmap is below the memory limit,
     * falling back to a full decode when no sample size fits.
     */
    public static Bitmap loadScaledBitmap(String imagePath) {
        // The cap is a quarter of available memory but at most 10 MiB; for example, 2 GiB
        // available gives 512 MiB, so the 10,485,760-byte limit applies.
        long maxBytes = Math.min((getAvailableMemory() / 4), 10 * 1024 * 1024);
        int scale = calculateInSampleSize(imagePath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        // Each pass opens a fresh stream and closes it in finally. A failed open or an
        // OutOfMemoryError just moves on to the next scale, but a null decode ends the method with
        // null.
        while (scale < 20) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(imagePath));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
                if (null == bitmap) {
                    return null;
                } else {
                    if (bitmap.getByteCount() < maxBytes) {
                        return bitmap;
                    }
                }
            } catch (OutOfMemoryError | FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fis);
            }
            scale++;
        }

        // Reached once scale hits 20 without a fitting bitmap; this decode uses no sampling and no
        // size check.
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * 根据目标尺寸和图片尺寸，获取压缩比例系数.
     * 返回值是int型，能方便 BitmapFactory.Options 设置.
     *
     * @param imagePath    图片路径
     * @param reqWidth     目标宽度
     * @param reqHeight    目标高度
     * @return 缩放比例系数
     */
    private static int calculateInSampleSize(String imagePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;    //默认缩放系数为1表示不进行缩放
        // Example: a 4000x3000 image on a 1080x1920 screen gives widthRatio round(3.70)=4 and
        // heightRatio round(1.56)=2, so the sample size is 2.
        if (width > reqWidth || height > reqHeight) {
            //非整数除法可能造成数值大偏差，比如53/10 = 5，而53.0/10 = 5.3
            //因此这里应该转成float型计算，最后合成int型
            final int widthRatio = Math.round((float) width / reqWidth);
            final int heightRatio = Math.round((float) height / reqHeight);
            //缩放比例必须是 width和height缩放比例中较小的那个
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    private static long getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }


    private static void closeQuietly(final FileInputStream fis) {
        try {
            if (fis != null) {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
