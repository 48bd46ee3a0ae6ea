// Stand-in for com.github.chrisbanes.photoview.PhotoView (chrisbanes PhotoView, not served
// here). The served io.getstream.photoview.PhotoView is final, so this is an ImageView driven by
// the served library's own zoom handler, io.getstream.photoview.PhotoViewAttacher.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;
    /** A scale type set by the layout before the handler exists. */
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attacher = new PhotoViewAttacher(this);
        // The handler places the picture through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /** The current zoom, 1 for the picture as first fitted. */
    public float getScale() {
        return attacher.getScale();
    }

    /** Where the picture is drawn in this view now; null without a picture. */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public ScaleType getScaleType() {
        return attacher != null ? attacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) attacher.update();
        return changed;
    }
}
