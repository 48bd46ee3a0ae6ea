/*
 * Sizes a camera preview TextureView to a chosen aspect ratio, using the screen size rather than
 * the parent's measure specs. After each measure pass it writes the chosen preview size into
 * CamerayifangActivity's static previewWidth and previewHeight, so the screen size is shared
 * through those fields.
 */
package com.mitemex.yifang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.mitemex.yifang.CamerayifangActivity;

public class AutoFitTextureView extends TextureView {

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置预览控件的宽高比
     *
     * @param width  宽
     * @param height 高
     */
    public void setAspectRatio(final int width, final int height) {
        // Zero is accepted and means no ratio, which makes onMeasure fill the whole screen.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Triggers a new measure pass so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取屏幕分辨率
        int defaultWidth = getResources().getDisplayMetrics().widthPixels;
        int defaultHeight = getResources().getDisplayMetrics().heightPixels;
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else {
            // Integer division truncates the result. For a 1080x1920 screen and a 3:4 ratio,
            // 1920*3/4 is 1440, and since 1080 is less than 1440 the width stays at 1080 and the
            // height becomes 1080*4/3 = 1440.
            if (defaultWidth < defaultHeight * ratioWidth / ratioHeight) {
                //预览宽固定；计算的到预览高
                CamerayifangActivity.previewWidth = defaultWidth;
                CamerayifangActivity.previewHeight = defaultWidth * ratioHeight / ratioWidth;
                setMeasuredDimension(defaultWidth, defaultWidth * ratioHeight / ratioWidth);
            } else {
                //预览高固定，计算的到预览宽
                CamerayifangActivity.previewWidth = defaultHeight * ratioWidth / ratioHeight;
                CamerayifangActivity.previewHeight = defaultHeight;
                setMeasuredDimension(defaultHeight * ratioWidth / ratioHeight, defaultHeight);
            }
        }
    }
}
