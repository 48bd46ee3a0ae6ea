/*
 * A ViewPager whose swiping can be switched off with setNoScroll. While swiping is off, both touch
 * handlers return false, so the pager neither takes touches from its pages nor handles drags
 * itself. Touches stay with the child views, and pages can still be changed from code.
 */
package com.obnero.picer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerDef extends ViewPager {

    private boolean scrollDisabled = false;

    public ViewPagerDef(@NonNull Context context) {
        super(context);
    }

    public ViewPagerDef(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.scrollDisabled = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // Passes the limit through unchanged.
        super.setOffscreenPageLimit(limit);
    }
}
